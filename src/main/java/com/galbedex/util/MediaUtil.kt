/*
 * Decodes bitmaps from content URIs for images and videos, and wraps MIME type and extension
 * lookups plus a cache-key builder. loadBitmap routes image types to decodeRotatedBitmap and video
 * types to getVideoFrameBitmap. The caller passes the rotation in, and can read it first with
 * getExifRotation or getVideoRotation. Image decoding opens the URI twice, once for the bounds and
 * once for the pixels. Every MediaMetadataRetriever is released in a finally block.
 */
package com.galbedex.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.galbedex.bean.MediaBean
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.min

internal object MediaUtil {

    fun getExtensionFromMimeType(mimeType: String?): String? {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    fun getFileExtensionFromUrl(url: String?): String {
        return MimeTypeMap.getFileExtensionFromUrl(url)
    }

    // 获取图片exif旋转角度
    fun getExifRotation(context: Context, uri: Uri?): Int {
        // Any orientation other than the three plain rotations leaves the result at 0, and so does
        // an IOException while opening or parsing. Mirrored orientations also count as other
        // orientations.
        var rotationInDegrees = 0
        try {
            @SuppressLint("Recycle") val `is` = context.contentResolver.openInputStream(
                uri!!
            )
            // ExifInterface reads the tags while it is being constructed, so use can close the
            // stream before the orientation lookup.
            val exif =
                `is`!!.use { ExifInterface(it) }
            when (exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotationInDegrees = 90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotationInDegrees = 180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotationInDegrees = 270
                }
            }
        } catch (ignored: IOException) {
        }
        return rotationInDegrees
    }

    /**
     * 根据旋转信息解码图片
     * @param context
     * @param uri
     * @param dstWidth
     * @param dstHeight
     * @param rotation 旋转角度
     */
    @Throws(FileNotFoundException::class)
    fun decodeRotatedBitmap(
        context: Context,
        uri: Uri?,
        dstWidth: Int,
        dstHeight: Int,
        rotation: Int
    ): Bitmap {
        // Decode just the boundaries
        val opts =
            BitmapFactory.Options()
        // RGB_565 applies only to the later pixel decode, where it uses two bytes per pixel and
        // drops alpha. The bounds pass fills outWidth and outHeight without allocating pixels.
        opts.inPreferredConfig = Bitmap.Config.RGB_565
        opts.inJustDecodeBounds = true
        context.contentResolver.openInputStream(
            uri!!
        )?.use { BitmapFactory.decodeStream(it, null, opts) }
        val sw: Int
        val sh: Int
        // At 90 or 270 degrees the stored width and height swap once the image is displayed, so
        // the fit check uses the displayed sizes. For example, a stored 4000x3000 image at
        // rotation 90 is checked as 3000x4000.
        if (rotation % 180 > 0) {
            sw = opts.outHeight
            sh = opts.outWidth
        } else {
            sw = opts.outWidth
            sh = opts.outHeight
        }
        if (sw > dstWidth || sh > dstHeight) {
            // Determine how much to scale down the image
            if (sw * dstHeight > sh * dstWidth) {
                opts.inSampleSize = sh / dstHeight
            } else {
                opts.inSampleSize = sw / dstWidth
            }
        }
        opts.inJustDecodeBounds = false
        // The first stream was consumed by the bounds pass, so the URI is opened again for the
        // real decode.
        val source = context.contentResolver.openInputStream(
            uri!!
        )?.use { BitmapFactory.decodeStream(it, null, opts) }
        // 裁剪图片区域
        val minSize = min(source!!.width, source.height)
        // The rotation is applied in the same createBitmap call that crops, so no separate rotated
        // copy is made.
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // Centre-crops to a square whose side is the shorter edge. A 2000x1500 decode keeps the
        // 1500x1500 region that starts at x=250, y=0.
        return Bitmap.createBitmap(
            source, (source.width - minSize) / 2,
            (source.height - minSize) / 2, minSize, minSize, matrix, false
        )
    }

    /**
     * 缓存文件名字
     * @param uri
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    fun buildCacheKey(
        uri: String,
        dstWidth: Int,
        dstHeight: Int
    ): String {
        // The key is the MD5 of the URI string, or the raw URI if that result is empty or null.
        // Both get a size suffix such as "_200x200", so the same source cached at different sizes
        // gets separate keys.
        var fileName = MD5Util.getStringMd5(uri)
        fileName = if (TextUtils.isEmpty(fileName)) {
            uri + String.format("_%dx%d", dstWidth, dstHeight)
        } else {
            fileName + String.format("_%dx%d", dstWidth, dstHeight)
        }
        return fileName
    }

    fun getMimeTypeFromExtension(extension: String?): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * 加载图片
     * @param context
     * @param uri
     * @param mediaType 媒体类型（1：图片，4：视频）
     * @param dstWidth
     * @param dstHeight
     * @param rotation
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun loadBitmap(
        context: Context,
        uri: Uri?,
        mediaType: Int,
        dstWidth: Int,
        dstHeight: Int,
        rotation: Int
    ): Bitmap? {
        var bitmap: Bitmap? = null
        // Only TYPE_IMAGE and TYPE_VIDEO are handled; any other mediaType returns null.
        when (mediaType) {
            // Images come back centre-cropped to a square, while video frames keep their own
            // aspect ratio.
            MediaBean.TYPE_IMAGE -> {
                bitmap = decodeRotatedBitmap(
                    context,
                    uri,
                    dstWidth,
                    dstHeight,
                    rotation
                )
            }
            MediaBean.TYPE_VIDEO -> bitmap = getVideoFrameBitmap(
                context,
                uri,
                dstWidth,
                dstHeight,
                rotation
            )
        }
        return bitmap
    }

    // 获取视频角度信息
    fun getVideoRotation(context: Context?, uri: Uri?): Int {
        // The retriever is released in the inner finally before the string is parsed. Missing
        // metadata and any exception both leave the default of 0.
        val defaultValue = 0
        var rotation = defaultValue
        try {
            val retriever =
                MediaMetadataRetriever()
            val rotationStr = try {
                retriever.setDataSource(context, uri)
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                )
            } finally {
                retriever.release()
            }
            // isDigitsOnly accepts an empty string, in which case toInt throws and the outer catch
            // returns 0. A value such as "-90" fails the check and also gives 0.
            if (rotationStr != null && TextUtils.isDigitsOnly(
                    rotationStr
                )
            ) {
                rotation = rotationStr.toInt()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return rotation
    }

    // 获取视频封面图，没有时取视频中间的一帧
    @Throws(IOException::class)
    fun getVideoFrameBitmap(
        context: Context?,
        uri: Uri?,
        dstWidth: Int,
        dstHeight: Int,
        rotation: Int
    ): Bitmap {
        // The finally at the end releases the retriever on every exit, including the early return
        // of embedded art and any exception thrown.
        val retriever =
            MediaMetadataRetriever()
        try {
        retriever.setDataSource(context, uri)
        val picture = retriever.embeddedPicture
        // Embedded cover art is decoded only on API 28 and above, where ImageDecoder exists. It is
        // returned as-is, without the rotation matrix or any scaling to dstWidth and dstHeight.
        if (picture != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(ByteBuffer.wrap(picture))
            )
        }
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // The !! throws when the container reports no duration, and toLong throws on a non-numeric
        // value. Neither is caught here, so both reach the caller.
        val rawDuration = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION
        )!!
        val duration = rawDuration.toLong()
        val source: Bitmap?
        source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            retriever.getScaledFrameAtTime(
                duration / 2,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                dstWidth,
                dstHeight
            )
        } else {
            val bitmap = retriever.getFrameAtTime(duration / 2)!!
            if (bitmap.width > dstWidth || bitmap.height > dstHeight) {
                val scale: Float =
                    when {
                        // The proportionally longer side sets a single scale so the whole frame
                        // fits in the box. For example, 1920x1080 into 360x360 gives scale
                        // 360/1920 = 0.1875, or about 360x202.
                        bitmap.width * dstHeight > bitmap.height * dstWidth -> {
                            dstWidth * 1.0f / bitmap.width
                        }
                        else -> {
                            dstHeight * 1.0f / bitmap.height
                        }
                    }
                // The scale is uniform, so applying it after the rotation yields the same output
                // size as applying it before.
                matrix.postScale(scale, scale)
            }
            bitmap
        }
        // The matrix holds the rotation and, below API 27, the scale. Filter is false, so any
        // scaling samples without smoothing.
        return Bitmap.createBitmap(
            source!!,
            0,
            0,
            source.width,
            source.height,
            matrix,
            false
        )
        } finally {
            retriever.release()
        }
    }
}
