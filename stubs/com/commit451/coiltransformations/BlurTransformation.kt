// Stand-in for coil-transformations (not served here): a Coil 2 transformation that blurs the image (scaled down by sampling, three box-blur passes of the radius each way).
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

class BlurTransformation @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f
) : Transformation {
    init {
        require(radius in 0f..25f) { "radius must be in [0, 25]" }
        require(sampling > 0f) { "sampling must be > 0" }
    }

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = maxOf(1, (input.width / sampling).roundToInt())
        val height = maxOf(1, (input.height / sampling).roundToInt())
        val scaled = Bitmap.createScaledBitmap(input, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.roundToInt()
        repeat(3) {
            blurLines(pixels, width, height, r, horizontal = true)
            blurLines(pixels, width, height, r, horizontal = false)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Replaces each pixel by the mean of the 2r+1 pixels around it along its row or column. */
    private fun blurLines(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val step = if (horizontal) 1 else width
        val line = IntArray(length)
        val count = 2 * r + 1
        for (l in 0 until lines) {
            val start = if (horizontal) l * width else l
            for (i in 0 until length) line[i] = pixels[start + i * step]
            val sums = IntArray(4)
            for (i in -r..r) add(sums, line[i.coerceIn(0, length - 1)], 1)
            for (i in 0 until length) {
                pixels[start + i * step] = ((sums[0] / count) shl 24) or ((sums[1] / count) shl 16) or
                    ((sums[2] / count) shl 8) or (sums[3] / count)
                add(sums, line[(i - r).coerceIn(0, length - 1)], -1)
                add(sums, line[(i + r + 1).coerceIn(0, length - 1)], 1)
            }
        }
    }

    private fun add(sums: IntArray, pixel: Int, sign: Int) {
        sums[0] += sign * (pixel ushr 24)
        sums[1] += sign * ((pixel shr 16) and 0xff)
        sums[2] += sign * ((pixel shr 8) and 0xff)
        sums[3] += sign * (pixel and 0xff)
    }
}
