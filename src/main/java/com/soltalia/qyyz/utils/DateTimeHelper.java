/*
 * Formats time values as text in the device's default time zone.
 */
package com.soltalia.qyyz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间显示
 */
public class DateTimeHelper {

    /**
     * 毫秒时间戳转成 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(long stamp) {
        // Creates a new formatter on each call, since a SimpleDateFormat instance must not be
        // shared across threads; stamp is in milliseconds since the epoch.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(stamp));
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
