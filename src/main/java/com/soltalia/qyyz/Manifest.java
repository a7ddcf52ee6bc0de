/*
 * Holds the app's custom permission name for JPush messages.
 */
package com.soltalia.qyyz;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.soltalia.qyyz.permission.JPUSH_MESSAGE";
    }
}
