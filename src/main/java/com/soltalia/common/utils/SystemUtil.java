/*
 * Returns the absolute path of the app's internal cache directory from the given context.
 */
package com.soltalia.common.utils;

import android.content.Context;

public class SystemUtil {

    /**
     * 应用的缓存目录
     */
    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
