// Stand-in for the NIM IM SDK's NIMClient (com.netease.nimlib.sdk), which no registry serves at a
// usable version: hands out the in-process services and keeps the notification settings.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    private NIMClient() {
    }

    /**
     * One instance of each service class for the whole process.
     */
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
