/*
 * Builds rounded-rectangle ShapeDrawables filled with a linear gradient and hollowed inside by the
 * stroke width, so only a gradient border ring is painted. The uniform-radius helper delegates to
 * the horizontal builder. Both builders make the same shape and differ only in the gradient line
 * they create when the shader is sized to the drawable's bounds.
 */
package com.melrilia.livo.biz.baseui.widget.drawable

import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

fun createGradientDrawable(
    colors: IntArray,
    radius: Float,
    strokeWidth: Float
): ShapeDrawable {
    // The eight entries are the x and y radii of the four corners, all equal here.
    return createHorizontalGradientDrawable(
        colors,
        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
        strokeWidth
    )
}

// 创建水平渐变的Drawable
fun createHorizontalGradientDrawable(
    colors: IntArray,
    outerR :FloatArray,
    strokeWidth: Float
): ShapeDrawable {
    // 创建渐变的圆角Drawable
    val gradientDrawable = ShapeDrawable(
        RoundRectShape(
            outerR,
            RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth), // 内边距
            outerR.map { if (it != 0F) it - strokeWidth else it }.toFloatArray() // 圆角半径
        )
    ).apply {
        // The shader is built in resize because the gradient endpoints depend on the final bounds;
        // e.g. 200x100 bounds run the colours from (0,0) to (200,100), a diagonal.
        shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                // 从左上角到右下角渐变
                return LinearGradient(
                    0F,
                    0F,
                    width.toFloat(),
                    height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
    return gradientDrawable
}

// 创建垂直渐变的Drawable
fun createVerticalGradientDrawable(
    colors: IntArray,
    outerR :FloatArray,
    strokeWidth: Float
): ShapeDrawable {
    return ShapeDrawable(
        RoundRectShape(
            outerR,
            RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth), // 内边距
            outerR.map { if (it != 0F) it - strokeWidth else it }.toFloatArray() // 圆角半径
        )
    ).apply {
        shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // Using the same x for both ends gives a purely top-to-bottom gradient over the bounds
            // height.
            override fun resize(width: Int, height: Int): Shader {
                // 从上至下渐变
                return LinearGradient(
                    0F,
                    0F,
                    0F,
                    height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
}
