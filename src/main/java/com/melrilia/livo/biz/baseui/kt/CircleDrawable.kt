package com.melrilia.livo.biz.baseui.kt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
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
        val rect = RectF(0f, 0f, bitmap?.width?.toFloat()!!, bitmap?.height!!.toFloat());
        // The centre is the bitmap's centre and the radius is half its width. For a 100x80 bitmap:
        // centre (50, 40), radius 50. CLAMP repeats edge pixels wherever the circle goes past the
        // bitmap.
        canvas.drawCircle(bitmap!!.width / 2f, bitmap!!.height / 2f, bitmap!!.width / 2f, paint);

    }
}
