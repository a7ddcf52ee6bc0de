package com.soltalia.live.util;

import android.app.Activity;

/**
 * Facts about the running app.
 */
public class SysInfoUtil {

    /**
     * True when the activity was started on top of an existing stack of the app's screens, that is,
     * it is not the root of its task.
     */
    public static boolean stackResumed(Activity activity) {
        return !activity.isTaskRoot();
    }
}
