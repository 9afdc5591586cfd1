package com.dalrerel.social.im.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The decoded chat images and video thumbnails, by path, kept in memory up to an eighth of the
 * heap (least recently used ones go first).
 */
public final class ImageCache {
    private static final ImageCache instance = new ImageCache();

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static ImageCache getInstance() {
        return instance;
    }

    public Bitmap put(String key, Bitmap bitmap) {
        return cache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
