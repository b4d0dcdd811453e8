/*
 * LRU bitmap cache capped at 360 MiB, with each entry weighed by its byteCount.
 */
package com.galbedex.loader

import android.graphics.Bitmap
import android.util.LruCache

class MemeryCache: LruCache<String, Bitmap>(360*1024*1024) {

    override fun sizeOf(key: String?, value: Bitmap): Int {
        return value.byteCount
    }
}
