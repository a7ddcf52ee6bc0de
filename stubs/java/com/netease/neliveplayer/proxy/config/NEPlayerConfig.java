// Stand-in for the neliveplayer SDK's NEPlayerConfig (com.netease.neliveplayer.proxy.config).
package com.netease.neliveplayer.proxy.config;

public final class NEPlayerConfig {

    /** Whether the SDK's logs are to be uploaded. */
    public static boolean isUploadLog = true;

    /** Where logs go when an upload callback sends them. */
    public static String UPLOAD_LOG_URL = "http://sdkstats.example/sdklog/uploadsdklog";

    private NEPlayerConfig() {
    }
}
