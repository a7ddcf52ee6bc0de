/*
 * Builds EasyAlertDialogs that show a title and plain message text, with either one button or
 * cancel and ok buttons. Each button's handler dismisses the dialog first and then calls the
 * caller's listener, so listeners need not close it. The one-button variant shows the dialog
 * itself; the ok/cancel variant returns it unshown.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Message dialogs whose buttons close the dialog before calling back.
 */
public class EasyAlertDialogHelper {

    /**
     * Told which of the two buttons was pressed, after the dialog has been dismissed.
     */
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /**
     * Shows the dialog at once. The listener may be null.
     */
    public static void showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                           CharSequence buttonText, boolean cancelable,
                                           final View.OnClickListener listener) {
        final EasyAlertDialog dialog = createDialog(context, title, message, cancelable);
        dialog.addPositiveButton(buttonText, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * The caller shows the dialog.
     */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, final OnDialogActionListener listener) {
        final EasyAlertDialog dialog = createDialog(context, title, message, cancelable);
        // Labels come from the platform's localized cancel and ok strings; cancel is added first,
        // so it comes before ok in the row.
        dialog.addNegativeButton(context.getString(android.R.string.cancel), v -> {
            dialog.dismiss();
            listener.doCancelAction();
        });
        dialog.addPositiveButton(context.getString(android.R.string.ok), v -> {
            dialog.dismiss();
            listener.doOkAction();
        });
        return dialog;
    }

    private static EasyAlertDialog createDialog(Context context, CharSequence title, CharSequence message,
                                                boolean cancelable) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        dialog.setCustomContentView(messageView);
        // cancelable decides whether the back key can close the dialog without any button; no
        // listener is called when that happens.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
