/*
 * Stores the login session and push data as strings in the private "Live" shared preferences, with
 * one key for each value. Every save goes through saveString, which writes with apply(). Every
 * read goes through getString, which returns null for an absent key. The file is opened through
 * AppCache.getContext(), so AppCache.setContext must run before any call here. getregistrationId
 * alone skips the preferences and asks the JPush SDK.
 */
package com.soltalia.live;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

/**
 * The login session and push data, kept in shared preferences.
 */
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_BUSINESS_TOKEN = "businessToken";
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_JPUSH = "jpush";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserId(String userId) {
        saveString(KEY_USER_ID, userId);
    }

    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    public static void saveBusinessToken(String token) {
        saveString(KEY_BUSINESS_TOKEN, token);
    }

    public static String getBusinessToken() {
        return getString(KEY_BUSINESS_TOKEN);
    }

    public static void saveIMToken(String token) {
        saveString(KEY_IM_TOKEN, token);
    }

    public static String getIMToken() {
        return getString(KEY_IM_TOKEN);
    }

    /** The push registration id that JPush gave this device. */
    public static String getregistrationId() {
        return JPushInterface.getRegistrationID(AppCache.getContext());
    }

    public static void saveJpush(String jpush) {
        saveString(KEY_JPUSH, jpush);
    }

    public static String getJpush() {
        return getString(KEY_JPUSH);
    }

    private static void saveString(String key, String value) {
        // apply() returns before the write reaches disk, but a read straight after still sees the
        // new value from the in-memory copy.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // The null default lets callers tell a value that was never saved from one saved as an
        // empty string.
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        // UserPreferences opens the same "Live" file, so keys from both classes share one
        // namespace and must not collide.
        return AppCache.getContext().getSharedPreferences("Live", Context.MODE_PRIVATE);
    }
}
