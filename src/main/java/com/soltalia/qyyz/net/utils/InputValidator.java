/*
 * Checks that required form fields are not blank. On a blank field it shows a short toast with
 * that field's message and returns false, so callers can stop at the first failure. Each public
 * check passes its own string resource to one shared helper.
 */
package com.soltalia.qyyz.net.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltalia.qyyz.R;

/**
 * 输入检查：不合格时提示并返回 false（数值范围由调用处再检查）
 */
public class InputValidator {

    public static boolean isNickname(Context context, EditText view) {
        return isFilled(context, view, R.string.validator_nickname);
    }

    /**
     * The age field holds either a birth date (register) or a number of years (profile).
     */
    public static boolean isAge(Context context, TextView view) {
        // Takes a TextView rather than an EditText, since the helper only reads the view's text.
        return isFilled(context, view, R.string.validator_age);
    }

    public static boolean isHeight(Context context, EditText view) {
        return isFilled(context, view, R.string.validator_height);
    }

    public static boolean isJob(Context context, EditText view) {
        return isFilled(context, view, R.string.validator_job);
    }

    public static boolean isBreif(Context context, EditText view) {
        return isFilled(context, view, R.string.validator_breif);
    }

    public static boolean isLiveRoomName(Context context, EditText view) {
        return isFilled(context, view, R.string.validator_live_room_name);
    }

    private static boolean isFilled(Context context, TextView view, @StringRes int tip) {
        // The text is trimmed first, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(view.getText().toString().trim())) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
