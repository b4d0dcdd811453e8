/*
 * Draws a bitmap as a rounded square whose side is the bitmap's shorter edge. One shared Paint
 * carries a BitmapShader, so the draw call fills the rounded shape with bitmap pixels, and alpha
 * and color filter changes apply to the next draw.
 */
package com.melrilia.livo.biz.baseui.round

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.min

class RoundImageDrawable(bitmap: Bitmap, private val radius: Float) : Drawable() {

    private val paint: Paint

    /**
     * Shorter edge: a 200x120 bitmap gives 120, so only its top-left 120x120 area is shown, and
     * both intrinsic sizes report 120.
     */
    private val size: Int = min(bitmap.width, bitmap.height)


    init {
        // CLAMP with no shader matrix maps the bitmap unscaled at the canvas origin.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
    }


    /**
     * 用来绘制当前图形，所有的绘制相关操作在此方法中实现
     *     这里的 Canvas 画布，是 Drawable 内部的，和 View 的 canvas 不同
     *     不需要自己创建，直接可以用
     *     radius 传大于图形宽度的值，比如 width，就是正圆形
     */
    override fun draw(canvas: Canvas) {
        // Draws at the origin with the fixed size and ignores the drawable's bounds.
        canvas.drawRoundRect(0f, 0f, size.toFloat(), size.toFloat(), radius, radius, paint)
    }


    override fun getIntrinsicWidth(): Int {
        return size
    }


    override fun getIntrinsicHeight(): Int {
        return size
    }


    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha

    }


    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }


    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        // Rounded corners leave transparent pixels, so the result is reported as translucent.
        return PixelFormat.TRANSLUCENT
    }
}
