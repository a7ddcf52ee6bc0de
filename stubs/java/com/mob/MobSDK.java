// Stand-in for MobSDK (not served; the share service behind ShareSDK): init keeps the
// application context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}
