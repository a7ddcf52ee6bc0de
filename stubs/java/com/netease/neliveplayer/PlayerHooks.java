// Stand-in for the neliveplayer SDK's PlayerHooks (com.netease.neliveplayer), which no registry
// serves: the hooks an app may register for the SDK's log lines and log uploads.
package com.netease.neliveplayer;

import java.util.Map;

public final class PlayerHooks {

    public interface LogCallback {
        void onLog(int level, String tag, String message);
    }

    public interface UploadCallback {
        /**
         * Uploads the params and the files (name to path) to url; true when it succeeded.
         */
        boolean onDocumentUpload(String url, Map<String, String> params, Map<String, String> files);
    }

    private static volatile LogCallback logCallback;
    private static volatile UploadCallback uploadCallback;
    // True: the SDK uploads logs itself; false: the upload callback does it.
    private static volatile boolean uploadEnabled = true;

    private PlayerHooks() {
    }

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static LogCallback getLogCallback() {
        return logCallback;
    }

    public static void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    public static UploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public static void setUploadEnabled(boolean enabled) {
        uploadEnabled = enabled;
    }

    public static boolean isUploadEnabled() {
        return uploadEnabled;
    }
}
