/*
 * Colors spanned text with a left-to-right gradient by putting a LinearGradient shader on the
 * paint every time the span's draw state is updated.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * 文字渐变样式
 */
class LinearGradientForegroundSpan(
    val startColor: Int, val endColor: Int, val width: Float
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        // The gradient covers x from 0 to width; REPEAT then starts again at startColor, so text
        // wider than width cycles through the colors more than once.
        tp!!.shader = LinearGradient(
            0F,
            0F,
            width,
            0F,
            startColor,
            endColor,
            Shader.TileMode.REPEAT
        )
    }
}
