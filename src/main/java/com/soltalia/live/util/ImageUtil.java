/*
 * Forwards image loading to one static ImageLoader that the app installs with setImageLoader.
 * load() calls it directly, so the loader must be set before any screen loads an image.
 */
package com.soltalia.live.util;

import android.widget.ImageView;

/**
 * Loads images through the loader that the application sets.
 */
public class ImageUtil {
    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static void load(String url, ImageView imageView) {
        imageLoader.load(url, imageView);
    }

    public interface ImageLoader {
        void load(String url, ImageView imageView);

        void load(String url, int placeHolder, ImageView imageView);
    }
}
