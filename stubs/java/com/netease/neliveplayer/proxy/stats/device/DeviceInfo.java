// Stand-in for the neliveplayer SDK's DeviceInfo (com.netease.neliveplayer.proxy.stats.device): the
// device facts put in log headers. instance is null until init is called with a Context.
package com.netease.neliveplayer.proxy.stats.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

    public static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new DeviceInfo(context.getApplicationContext());
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The type name of the connected network (e.g. "WIFI", "MOBILE"), or "none".
     */
    public String getNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null && info.isConnected()) ? info.getTypeName() : "none";
    }

    /**
     * The name of the mobile network operator; empty when there is none.
     */
    public String getIsp() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
}
