/*
 * Draws a bitmap with rounded corners: a BitmapShader over the bitmap fills a round rectangle, so
 * the pixels outside each corner arc are not drawn. radius serves as both the x and the y corner
 * radius.
 */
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

class RoundDrawable(
    val ctx: Context,
    bitmap: Bitmap,
    val radius: Float
) : BitmapDrawable(ctx.resources, bitmap) {
    private val paint: Paint = Paint();

    init {
        ContextCompat.getDrawable(ctx, R.drawable.avatar_def);
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    override fun draw(canvas: Canvas) {
        // The rectangle is the bitmap's own pixel size from the canvas origin, not scaled to the
        // bounds; a null bitmap throws here.
        val rect = RectF(0f, 0f, bitmap?.width?.toFloat()!!, bitmap?.height!!.toFloat());
        canvas.drawRoundRect(rect, radius, radius, paint);

    }
}
