/*
 * Glide configuration that stores the disk cache in a folder named "glide", preferring external
 * storage and capping it at 256 MB. It registers no extra components. It also gives the package a
 * helper to clear Glide's memory cache.
 */
package com.soltalia.common.support.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide 全局配置
 */
public class CommonGlideModule implements GlideModule {
    private static final int M = 1024 * 1024;
    /**
     * 256 * 1,048,576 = 268,435,456 bytes.
     */
    private static final int MAX_DISK_CACHE_SIZE = 256 * M;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context,
                "glide", MAX_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    static void clearMemoryCache(Context context) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }
}
