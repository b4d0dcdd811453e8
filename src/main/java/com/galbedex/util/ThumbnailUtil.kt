/*
 * Builds thumbnail bitmaps from file paths and URLs. For images, createImageThumbnail reads the
 * bounds, picks a sample size with calculateInSampleSize, decodes with retries at doubling sample
 * sizes, and then rotates JPEGs using getExifRotation. For videos, createVideoThumbnail grabs the
 * frame at time 0 from a local path or a network URL. The get*Thumbnail wrappers pass DEFAULT_SIZE
 * for both sides, and failures come back as null rather than exceptions. rotateBitmapByExif
 * performs the same EXIF rotation step on a bitmap that was decoded elsewhere.
 */
package com.galbedex.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.annotation.WorkerThread
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * 生成缩略图的工具
 *
 */
object ThumbnailUtil {

    /**
     * Used as both the width and the height of the box by getImageThumbnail and getVideoThumbnail.
     */
    const val DEFAULT_SIZE = 360

    /**
     * 获取图片的旋转角度
     *
     * @param path 图片路径
     * @return 旋转角度
     */
    fun getExifRotation(path: String): Int {
        // Any exception, such as a missing or unreadable file, gives 0, and so do mirrored or
        // unknown orientations.
        return try {
            val exif = ExifInterface(path)
            when (
                exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            ) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (ignored: Exception) {
            0
        }
    }

    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        width: Int, height: Int
    ): Int {
        var inSampleSize = 1
        // Returns 1 when the image already fits. Otherwise each side's ratio is rounded to the
        // nearest whole number and the smaller one wins. For example, 4000x3000 into 360x360 gives
        // round(11.1)=11 and round(8.3)=8, so the result is 8. A 300x1000 image gives min(1, 3) =
        // 1.
        if (options.outWidth <= width && options.outHeight <= height) {
            return 1
        }

        val widthRatio = Math.round(options.outWidth.toFloat() / width.toFloat())
        val heightRatio = Math.round(options.outHeight.toFloat() / height.toFloat())
        inSampleSize = Math.min(widthRatio, heightRatio)

        return inSampleSize
    }

    /**
     * 使用EXIF信息旋转Bitmap
     *
     * @param imagePath 图片路径
     * @param sampledBitmap [Bitmap]采样后的Bitmap对象
     * @return 旋转后的Bitmap
     */
    fun rotateBitmapByExif(imagePath: String, sampledBitmap: Bitmap): Bitmap {
        // A degree value of 0, meaning no rotation or unreadable EXIF, returns the input
        // unchanged.
        val degrees = getExifRotation(imagePath)
        if (degrees > 0) {
            val matrix = Matrix()
            matrix.setRotate(degrees.toFloat())
            val bitmap = Bitmap.createBitmap(
                sampledBitmap, 0, 0,
                sampledBitmap.width, sampledBitmap.height, matrix, true
            )
            // createBitmap may hand back the same object when nothing changes, so the input is
            // recycled only when a different bitmap comes back. In that case the caller must stop
            // using sampledBitmap.
            if (bitmap != sampledBitmap) {
                sampledBitmap.recycle()
                return bitmap
            }
        }
        return sampledBitmap
    }

    /**
     * 创建默认尺寸的图片缩略Bitmap
     *
     * @param imagePath 图片路径
     * @return Bitmap的索略图
     */
    fun getImageThumbnail(imagePath: String): Bitmap? {
        return createImageThumbnail(imagePath, DEFAULT_SIZE, DEFAULT_SIZE)
    }

    /**
     * 创建默认尺寸的视频缩略Bitmap
     *
     * @param videoPath 视频路径
     * @return Bitmap的索略图
     */
    fun getVideoThumbnail(videoPath: String?): Bitmap? {
        return createVideoThumbnail(videoPath, DEFAULT_SIZE, DEFAULT_SIZE)
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频路径
     * @param width
     * @param height
     * @return 缩略图
     */
    @WorkerThread
    fun createVideoThumbnail(videoPath: String?, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        // A null or empty path skips the retriever and returns null.
        if (!TextUtils.isEmpty(videoPath)) {
            val retriever = MediaMetadataRetriever()
            try {
                // http and https URLs go through the overload that takes headers, with an empty
                // map. Any other string is treated as a local file path.
                if (URLUtil.isNetworkUrl(videoPath)) {
                    retriever.setDataSource(videoPath, HashMap())
                } else {
                    retriever.setDataSource(videoPath)
                }
                // OPTION_CLOSEST at time 0 asks for the exact first frame. Any exception leaves
                // bitmap null.
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            } catch (e: Exception) {
            } finally {
                try {
                    // The release call has its own try, so an exception there cannot discard a
                    // frame that was already grabbed.
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
        return bitmap
    }

    /**
     * 根据指定的图像路径和大小来获取缩略图
     *
     * 此方法使用较小的内存空间：第一次解码只读取宽度和高度，
     *     第二次解码得到按比例采样后的图像，解码失败时加倍采样率重试。
     *     缩略图对于原图像来讲没有拉伸变形。
     *
     * @param imagePath 图像的路径
     * @param width     指定输出图像的width
     * @param height    指定输出图像的height
     * @return 生成的缩略图
     */
    fun createImageThumbnail(imagePath: String, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val file = File(imagePath)
        // A missing file returns null before any stream is opened.
        if (!file.exists()) {
            return bitmap
        }
        try {
            var inputStream = BufferedInputStream(FileInputStream(file))
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()
            // This flag is cleared so the loop decodes pixels. calculateInSampleSize still reads
            // outWidth and outHeight from the bounds pass.
            options.inJustDecodeBounds = false
            // BitmapFactory rounds this value down to a power of two, so the 8 from 4000x3000
            // decodes at 500x375.
            options.inSampleSize = calculateInSampleSize(options, width, height)

            // Decode bitmap with inSampleSize set
            var decodeFinished = false
            // A decode that throws an Exception or runs out of memory is retried at double the
            // sample size. A null
            // result also ends the loop.
            while (!decodeFinished) {
                // Each attempt opens a fresh stream, because the previous one has already been
                // read.
                inputStream = BufferedInputStream(FileInputStream(file))
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                    decodeFinished = true
                } catch (e: Exception) {
                    options.inSampleSize *= 2
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError is an Error rather than an Exception, so it needs its own
                    // catch to reach the doubled-sample retry.
                    options.inSampleSize *= 2
                }
                inputStream.close()
            }

            // Only paths ending in .jpg or .jpeg, in any letter case, are rotated. Other formats
            // keep their decoded orientation.
            val imageLowPath = imagePath.lowercase(Locale.getDefault())
            // 使用EXIF信息去旋转图片
            if (imageLowPath.endsWith(".jpg") || imageLowPath.endsWith(".jpeg")) {
                val degrees = getExifRotation(imagePath)
                if (degrees > 0) {
                    val matrix = Matrix()
                    matrix.setRotate(degrees.toFloat())
                    // A null decode makes bitmap!! throw, and the outer catch turns that into a
                    // null return.
                    val rotated = Bitmap.createBitmap(
                        bitmap!!, 0, 0,
                        bitmap.width, bitmap.height, matrix, true
                    )
                    // As in rotateBitmapByExif, the sampled bitmap is recycled only when
                    // createBitmap returned a different object.
                    if (rotated != bitmap) {
                        bitmap.recycle()
                        bitmap = rotated
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here returns null, including a failed file open or close.
            return null
        }
        return bitmap
    }
}
