/*
 * Coil decoder that rejects images whose full decode would be too large, judged from header
 * dimensions alone. It never decodes pixels itself: it either throws or returns null so that
 * another decoder does the work.
 */
package com.melrilia.livo.biz.base.app

import android.graphics.BitmapFactory
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options
import com.melrilia.livo.lib.utils.HLog
import okio.BufferedSource

class SizeLimitBitmapDecoder(
    private val source: ImageSource,
    private val data: Any?,
    private val maxBytes: Long = 150L * 1024 * 1024 // 默认150MB
) : Decoder {
    override suspend fun decode(): DecodeResult? {
        val srcAccess: BufferedSource = source.source()
        // 先读取图片尺寸（不解码像素）
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // peek() reads without consuming the source, so the decoder that runs next still sees the
        // image from its first byte.
        srcAccess.peek().use { peek ->
            BitmapFactory.decodeStream(peek.inputStream(), null, options)
        }

        val width = options.outWidth
        val height = options.outHeight
        // Example: 8000 x 6000 gives 192,000,000 bytes, about 183 MB, which exceeds the 150 MB
        // default and throws. 4000 x 3000 gives about 45 MB and passes.
        val bytes = width.toLong() * height * 4 // ARGB_8888 = 4字节/像素

        if (bytes > maxBytes) {
            val s =
                "data = $data Image exceeds ${maxBytes / (1024 * 1024)}MB: ${width} x ${height}, approx ${bytes / (1024 * 1024)}MB"
            HLog.i("CoilInterceptor", "--->图片大小超限 $s")
            throw ImageTooLargeException(s)
        }

        return null // 继续默认解码
    }

    class ImageTooLargeException(message: String) : Exception(message)

    class Factory(private val maxBytes: Long = 150L * 1024 * 1024) : Decoder.Factory {
        override fun create(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder {
            return SizeLimitBitmapDecoder(result.source, result.source.file(), maxBytes)
        }
    }
}
