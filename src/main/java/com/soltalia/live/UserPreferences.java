package com.soltalia.live;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";

    /**
     * Message notifications are on unless the user turned them off.
     */
    public static boolean getNotificationToggle() {
        return AppCache.getContext().getSharedPreferences("Live", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * The status bar settings; the defaults, as nothing changes them.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        return new StatusBarNotificationConfig();
    }
}
