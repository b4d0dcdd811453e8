/*
 * Process-wide LRU cache of SVGA animation entities keyed by asset name, holding at most 30
 * entries. Every get, put and clear runs under one lock, and each entity that leaves the cache is
 * cleared.
 */
package com.melrilia.livo.room.view

import android.graphics.Bitmap
import android.util.LruCache

import com.opensource.svgaplayer.SVGAVideoEntity

object SVGAEntityCache {
  private val lock = Any()

  private val cache = object : LruCache<String, SVGAVideoEntity>(30) {
    override fun entryRemoved(
      evicted: Boolean,
      key: String?,
      oldValue: SVGAVideoEntity?,
      newValue: SVGAVideoEntity?
    ) {
      super.entryRemoved(evicted, key, oldValue, newValue)
      // Runs on eviction, explicit removal and replacement alike.
      oldValue?.clear()
    }
  }

  fun sizeOf(value: SVGAVideoEntity?): Int {
    if (value == null) {
      return 1
    }
    var bitmapAllSize = 0
    value.imageMap.entries.forEach { entry ->
      val currentBitmap = entry.value
      bitmapAllSize += currentBitmap.width * currentBitmap.height * when (currentBitmap.config) {
        Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
        Bitmap.Config.ALPHA_8 -> 1
        else -> 4
      }
    }
    // Returns kilobytes, at least 1; for example, one 100x100 ARGB_8888 bitmap is 40000 bytes,
    // giving 39.
    return (bitmapAllSize / 1024).coerceAtLeast(1)
  }

  fun sizeOS(): Int {
    // Returns three quarters of the heap limit in KB; for example, a 256 MB heap gives 262144 KB,
    // so the result is 196608.
    return (Runtime.getRuntime().maxMemory() / 1024).toInt() * 3 / 4
  }

  fun clearAll() {
    synchronized(lock) {
      // evictAll below also calls entryRemoved, so each entity is cleared both here and there.
      cache.snapshot().forEach {
        it.value.clear()
      }
      cache.evictAll()
    }
  }

  fun get(assetName: String): SVGAVideoEntity? {
    synchronized(lock) {
      return cache.get(assetName)
    }
  }

  fun put(assetName: String, videoEntity: SVGAVideoEntity) {
    synchronized(lock) {
      // The first entity stored under a name is kept, and later puts under that name are ignored.
      if (cache.get(assetName) == null) {
        cache.put(assetName, videoEntity)
      }
    }
  }
}
