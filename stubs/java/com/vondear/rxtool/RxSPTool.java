// Stand-in for RxTool's RxSPTool (not served): stores a string in the app's shared preferences.
package com.vondear.rxtool;

import android.content.Context;

public class RxSPTool {
    private static final String FILE = "RxSPTool";

    public static void putContent(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
