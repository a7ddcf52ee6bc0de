package com.soltalia.live.inject;

import android.app.Activity;

/**
 * What the app plugs into the live module: the main screen opened after login.
 */
public class FlavorDependent {
    private static final FlavorDependent instance = new FlavorDependent();
    private Class<? extends Activity> mainClass;

    public static FlavorDependent getInstance() {
        return instance;
    }

    public Class<? extends Activity> getMainClass() {
        return mainClass;
    }

    public void setMainClass(Class<? extends Activity> mainClass) {
        this.mainClass = mainClass;
    }
}
