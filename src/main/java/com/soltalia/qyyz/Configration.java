/*
 * App-wide settings: a cache directory under the external storage root, plus fixed limits for
 * published image count, feedback and post length, HTTP timeouts, the code-resend interval and the
 * search page size.
 */
package com.soltalia.qyyz;

import android.os.Environment;

import java.io.File;

/**
 * 项目配置
 */
public class Configration {
    /**
     * Computed once when the class loads. If storage is not mounted the root is empty, so the path
     * becomes "/Android/data/com.soltalia.qyyz/cache/".
     */
    public static String DIR_CACHE_PATH = getExtSDCardPath() + "/Android/data/" + BuildConfig.APPLICATION_ID + "/cache/";
    public static final int MAX_PUBLISH_IMAGES_COUNT = 9;
    public static final int MAX_FEEDBACK_CONTENT_LENGTH = 500;
    public static final int HTTP_CONNET_TIMEOUT = 5;
    public static final int HTTP_READ_TIMEOUT = 5;
    public static final int HTTP_WRITE_TIMEOUT = 5;
    public static final int MAX_SHAISHAI_CONTENT_LENGTH = 160;
    public static final int SEND_CODE_DURATION = 60;
    public static final int SEARCH_LIMIT = 10;
    public static final int INDETY_ID_COUNT = 1;

    /**
     * Returns the external storage directory's absolute path only when the state equals
     * MEDIA_MOUNTED, and an empty string otherwise.
     */
    public static String getExtSDCardPath()
    {
        String sdcardPath = Environment.getExternalStorageState();
        if(sdcardPath.equals(Environment.MEDIA_MOUNTED)){
            File sdcardDir = Environment.getExternalStorageDirectory();
            return sdcardDir.getAbsolutePath();
        }
        return "";
    }
}
