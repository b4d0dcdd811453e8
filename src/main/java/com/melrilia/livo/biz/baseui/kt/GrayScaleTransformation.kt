/*
 * A Coil transformation that returns a desaturated copy of the input bitmap, drawn through a
 * saturation-zero colour filter; the input bitmap itself is not drawn on.
 */
package com.melrilia.livo.biz.baseui.kt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import coil.size.Size
import coil.transform.Transformation

class GrayScaleTransformation : Transformation {

    override val cacheKey: String = "GrayScaleTransformation";

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Same size as the input; a bitmap with no config gets ARGB_8888.
        val result = Bitmap.createBitmap(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888);
        val paint = Paint();
        val matrix = ColorMatrix();
        matrix.setSaturation(0f);
        paint.colorFilter = ColorMatrixColorFilter(matrix);

        val canvas = Canvas(result);
        canvas.drawBitmap(input, 0f, 0f, paint);
        return result;
    }
}
