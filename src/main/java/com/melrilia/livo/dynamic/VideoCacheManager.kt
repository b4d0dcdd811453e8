/*
 * Lazily creates one process-wide media3 SimpleCache in a video_cache folder under BizFileUtils'
 * root directory, with its index kept through a StandaloneDatabaseProvider. Only the first call
 * uses its context, and later calls return the same cache.
 */
package com.melrilia.livo.dynamic

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.melrilia.livo.biz.base.utils.BizFileUtils
import java.io.File

@UnstableApi
object VideoCacheManager {
    private var cache: SimpleCache? = null

    fun getCache(context: Context): SimpleCache {
        if (cache == null) {
            val cacheDir = File(BizFileUtils.getRootDir(), "video_cache")
            val databaseProvider = StandaloneDatabaseProvider(context)
            // 100L * 1024 * 1024 = 104,857,600 bytes, above which the least recently used entries
            // are evicted.
            cache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), databaseProvider)
        }
        return cache!!
    }
}
