// Stand-in for AndroidAutoSize's AutoSize (not served): screen adaptation is left to Android's
// own units, so initialising it changes nothing.
package me.jessyan.autosize;

import android.content.Context;

public class AutoSize {

    public static void initCompatMultiProcess(Context context) {
    }
}
