/*
 * Shows an AddressSelector's view in a full-width dialog pinned to the bottom of the screen, and
 * keeps at most one such dialog open through the static sDialog. Both show overloads build the
 * selector, attach the listener, close any previous dialog, then create and show a new one.
 * dismisss() closes the current dialog and clears the reference.
 */
package com.soltalia.common.ui.widget.addressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.soltalia.common.R;
import com.soltalia.common.ui.widget.addressselector.model.Dev;

/**
 * 底部弹出的地址选择框；同一时间只有一个，由 dismisss() 关闭
 */
public class BottomDialog extends Dialog {

    /**
     * The dialog opened last by show(); it is null before the first show and after dismisss().
     */
    private static BottomDialog sDialog;

    public BottomDialog(Context context, AddressSelector selector) {
        super(context, R.style.BottomDialog);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = Dev.dp2px(context, 256);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * 选满 level 级才回调
     */
    public static BottomDialog show(Context context, OnAddressSelectedListener listener, AddressSelector.Level level) {
        // Passing level.count as required makes every level of the chosen level mandatory before
        // the callback fires.
        return show(context, listener, level, level.count);
    }

    /**
     * 至少选 required 级即可点“确定”回调，未选的级为 null
     */
    public static BottomDialog show(Context context, OnAddressSelectedListener listener, AddressSelector.Level level, int required) {
        AddressSelector selector = new AddressSelector(context, level, required);
        selector.setOnAddressSelectedListener(listener);
        // Closing the previous dialog before assigning the new one keeps a single dialog on screen
        // and drops the old selector with it.
        dismisss();
        sDialog = new BottomDialog(context, selector);
        sDialog.show();
        return sDialog;
    }

    public static void dismisss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
