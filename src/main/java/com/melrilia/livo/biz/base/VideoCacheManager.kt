/*
 * Holds one process-wide media3 SimpleCache for video, created lazily under the app cache
 * directory in video_cache and reused afterwards.
 */
package com.melrilia.livo.biz.base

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

    fun getOrCreateCache(context: Context): SimpleCache {
        // Only the first call uses its context; later calls return the existing cache whatever
        // context is passed.
        if (cache == null) {
            // 视频缓存目录
            val cacheDir = File(context.cacheDir, "video_cache")
            val databaseProvider = StandaloneDatabaseProvider(context)

            // 创建缓存：设置缓存大小为 1GB
            cache = SimpleCache(
                cacheDir,
                LeastRecentlyUsedCacheEvictor(1 * 1024 * 1024 * 1000L), // 1GB
                databaseProvider
            )
        }
        return cache!!
    }
}
