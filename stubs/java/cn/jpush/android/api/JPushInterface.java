// Stand-in for JPush's JPushInterface (not served; push goes through that service): init gives
// this device a registration id, kept in its own preferences, that getRegistrationID returns. A notification the push service delivers to this
// device reaches the app's receiver through deliverNotification.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    private static final String PREFS = "JPushInterface";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) {
            Log.d("JPushInterface", "registration id " + getRegistrationID(context));
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * The push service's side: a notification pushed to this device's registration id arrives at
     * the app's receiver with its text as EXTRA_ALERT.
     */
    public static void deliverNotification(Context context, String alert) {
        context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_ALERT, alert));
    }
}
