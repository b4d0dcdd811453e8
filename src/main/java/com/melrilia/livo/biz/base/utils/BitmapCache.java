/*
 * Holds one lazily created, process-wide LRU map from URL strings to Bitmaps, capped by total
 * bitmap size in kilobytes. Lookups drop entries whose Bitmap has been recycled.
 */
package com.melrilia.livo.biz.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.collection.LruCache;

public class BitmapCache {

    public final LruCache<String, Bitmap> cache;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built cache.
     */
    public static volatile BitmapCache instance;

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    public BitmapCache() {
        // max size in KB, matching sizeOf
        cache = new LruCache<String, Bitmap>(10 * 1024) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                if (value == null) {
                    return 0;
                }
                return value.getByteCount() / 1024;
            }
        };
    }

    /**
     * An empty or null URL returns null without touching the cache; a recycled hit is removed and
     * also reported as null.
     */
    public Bitmap getBitmap(String url) {
        if (cache != null && !TextUtils.isEmpty(url)) {
            Bitmap bitmap = cache.get(url);
            if (bitmap == null || bitmap.isRecycled()) {
                cache.remove(url);
            } else {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * LruCache rejects a null key or value with a NullPointerException, so callers must pass both.
     */
    public void putBitmap(String url, Bitmap bitmap) {
        if (cache != null) {
            cache.put(url, bitmap);
        }
    }
}
