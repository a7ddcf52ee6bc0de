/*
 * Three static helpers around InputMethodManager. One shows or hides the keyboard through the
 * activity's focused view. The other two hide it by window token, either for a given list of views
 * or for the focused view, falling back to the decor view.
 */
package com.soltalia.qyyz.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 软键盘的显示与隐藏
 */
public class SoftKeyboardUtil {

    /**
     * Shows the keyboard for the focused view of the context's window (show true) or hides it.
     * With force the keyboard is forced open and stays until it is hidden explicitly.
     */
    public static void hideOrShowkeyboard(Context context, boolean show, boolean force) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity has a current focus. For any other context focus is null, so showing
        // falls back to toggling and hiding does nothing.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        int flag = force ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT;
        if (show) {
            if (focus != null) {
                imm.showSoftInput(focus, flag);
            } else {
                // With no view to target, toggleSoftInput flips the keyboard's state. If the
                // keyboard is already open, this call closes it instead.
                imm.toggleSoftInput(flag, 0);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏这些输入框弹出的软键盘
     */
    public static void hideSoftKeyboard(Activity activity, List<View> views) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sends one hide request per view. Views in the same window share a token, so duplicates
        // only repeat the same request.
        for (View view : views) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前界面的软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is still available when nothing in
            // the activity has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
