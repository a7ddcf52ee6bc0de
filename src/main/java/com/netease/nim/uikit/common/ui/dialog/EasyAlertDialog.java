/*
 * Builds a platform dialog without a window title, whose view is a vertical stack of a title text,
 * a frame for caller content and a horizontal row of buttons. Callers set the title and content
 * and add buttons, and the buttons share the row's width equally.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of a title, a content view and a row of buttons. A button click only calls its
 * listener; the listener dismisses the dialog when it should close.
 */
public class EasyAlertDialog extends Dialog {

    private final TextView titleView;
    private final FrameLayout contentView;
    private final LinearLayout buttonsView;

    public EasyAlertDialog(Context context) {
        super(context);
        // Hides the window's own title bar so the title shows only in titleView; this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this gives 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        contentView = new FrameLayout(context);
        buttonsView = new LinearLayout(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttonsView);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCustomContentView(View view) {
        // Only one content view is kept: a later call replaces the earlier one.
        contentView.removeAllViews();
        contentView.addView(view);
    }

    public void addNegativeButton(CharSequence text, View.OnClickListener listener) {
        addButton(text, listener);
    }

    /**
     * Positive and negative buttons differ only in when they are added; each new button goes after
     * the ones already in the row.
     */
    public void addPositiveButton(CharSequence text, View.OnClickListener listener) {
        addButton(text, listener);
    }

    private void addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 gives every button an equal share; with two buttons, each takes
        // half the row.
        buttonsView.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
