package com.soltalia.live.helper;

import android.content.Context;

/**
 * Holds how the app opens its login screen once the user is logged out.
 */
public class LogoutHelper {
    private static ToLoginActivity toLoginActivity;

    public static void setToLoginActivity(ToLoginActivity toLogin) {
        toLoginActivity = toLogin;
    }

    public interface ToLoginActivity {
        void start(Context context);
    }
}
