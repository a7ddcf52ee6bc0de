package com.netease.nim.uikit.common.media.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image lookups of the kit, through Glide.
 */
public class ImageLoaderKit {

    private final Context context;

    public ImageLoaderKit(Context context) {
        this.context = context;
    }

    /**
     * The image Glide has cached for the url, or null; nothing is downloaded. Call it off the main
     * thread (Glide refuses to wait on the main thread, which also gives null).
     */
    public Bitmap getNotificationBitmapFromCache(String url) {
        try {
            return Glide.with(context).asBitmap().load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
