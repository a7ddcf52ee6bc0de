package com.netease.nim.uikit.impl.cache;

/**
 * Builds the kit's caches for the account that just logged in.
 */
public class DataCacheManager {

    public static void buildDataCacheAsync() {
        FriendDataCache.getInstance().clear();
    }
}
