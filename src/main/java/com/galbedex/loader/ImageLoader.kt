/*
 * Loads thumbnails for ImageViews off the main thread, looking first in an in-memory LRU cache,
 * then in the disk cache, then decoding through MediaUtil.loadBitmap. Each request tags its view
 * with a key built from the uri and target size. The result is posted back to the main thread and
 * applied only while the tag still holds that key, so a recycled view never shows a stale image.
 * Freshly decoded bitmaps are added to both caches.
 */
package com.galbedex.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import com.galbedex.util.MediaUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageLoader(context: Context, cacheFolderName: String = DEFAULT_FOLDER) {

    companion object {
        internal const val DEFAULT_FOLDER = "imageloader"
    }

    private val memoryCache = MemeryCache()
    private val diskCache = DiskCache(context, cacheFolderName)
    /**
     * Unbounded cached pool: each submit reuses an idle thread or starts a new one.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val placeholderDrawable: Drawable = ColorDrawable(Color.BLACK)

    fun loadImage(imageView: ImageView, dstWidth: Int, dstHeight: Int, uri: Uri, type: Int, orientation: Int) {

        imageView.setImageDrawable(placeholderDrawable)
        val key = MediaUtil.buildCacheKey(uri.toString(), dstWidth, dstHeight)
        // The tag must be set before submitting, because setBitmapIfTagMatches compares against
        // it.
        imageView.tag = key
        executor.submit {
            loadBitmapTask(imageView, uri, type, dstWidth, dstHeight, orientation, key)
        }
    }

    fun loadImageWhenLaidOut(imageView: ImageView, uri: Uri, type: Int, orientation: Int = 0) {

        // Posting defers reading width and height until after the pending layout pass, when a
        // freshly inflated view has been measured.
        imageView.post {
            loadWithViewSize(imageView, uri, type, orientation)
        }
    }

    private fun loadWithViewSize(imageView: ImageView, uri: Uri, type: Int, orientation: Int) {
        loadImage(imageView, imageView.width, imageView.height, uri, type, orientation)
    }

    private fun loadBitmapTask(imageView: ImageView, uri: Uri, type: Int, dstWidth: Int, dstHeight: Int, orientation: Int, key: String) {

        try {

            synchronized(memoryCache) {
                memoryCache[key]?.takeIf { !it.isRecycled }?.let {
                    showBitmap(imageView, key, it)
                    return
                }
            }

            // Disk reads and writes lock on the DiskCache class rather than the instance, so they
            // serialize across all loaders.
            synchronized(DiskCache::class.java) {
                diskCache.getBitmap(key)?.takeIf { !it.isRecycled }?.let {
                    showBitmap(imageView, key, it)
                    synchronized(memoryCache) {
                        // Keeps any entry another thread stored meanwhile.
                        memoryCache[key] ?: memoryCache.put(key, it)
                    }
                    return
                }
            }

            val bitmap = MediaUtil.loadBitmap(imageView.context, uri, type, dstWidth, dstHeight, orientation) ?: return
            if(bitmap.isRecycled) return

            showBitmap(imageView, key, bitmap)

            synchronized(memoryCache) {
                if(memoryCache[key] == null) {
                    memoryCache.put(key, bitmap)
                }
            }

            synchronized(DiskCache::class.java) {
                diskCache.putBitmap(key, bitmap)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setBitmapIfTagMatches(key: String, imageView: ImageView, bitmap: Bitmap) {

        // The view may have been rebound to another image meanwhile
        if(!TextUtils.equals(key, imageView.tag as String?)) return

        imageView.setImageBitmap(bitmap)
        // Clearing the tag stops a second task for the same key from setting the view again.
        imageView.tag = null
    }

    private fun showBitmap(imageView: ImageView, key: String, bitmap: Bitmap) {

        // Front of the queue, so the image lands ahead of other pending main-thread work.
        mainHandler.postAtFrontOfQueue {
            setBitmapIfTagMatches(key, imageView, bitmap)
        }
    }
}
