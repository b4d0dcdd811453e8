package com.melrilia.livo.biz.baseui.kt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import com.melrilia.livo.biz.baseui.R

/**
 * Draws the bitmap clipped to a circle, using a shader so the bitmap's pixels fill the shape.
 */
class CircleDrawable(val ctx: Context, bitmap: Bitmap) : BitmapDrawable(ctx.resources, bitmap) {
    private val paint: Paint = Paint();

    init {
        ContextCompat.getDrawable(ctx, R.drawable.avatar_def);
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds);
        val matrix = Matrix();
        matrix.setRectToRect(RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat()), rect, Matrix.ScaleToFit.FILL);
        paint.shader.setLocalMatrix(matrix);
        // The centre is the bounds' centre and the radius is half their width. For 100x80 bounds at
        // the origin: centre (50, 40), radius 50. CLAMP repeats edge pixels wherever the circle goes
        // past the bitmap.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, paint);

    }
}
