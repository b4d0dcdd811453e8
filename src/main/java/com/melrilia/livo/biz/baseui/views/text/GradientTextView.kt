/*
 * Fills TextView text with a three-color linear gradient by setting a LinearGradient shader on the
 * view's own paint, so normal TextView drawing applies it. Colors and direction come from XML
 * attributes or from setColors. The shader can only be built once the view has a nonzero width or
 * height, so onSizeChanged rebuilds it.
 */
package com.melrilia.livo.biz.baseui.views.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melrilia.livo.biz.baseui.R

/**
 *  desc : 支持渐变的textview
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface GradientDirection{
        object Horizontal:GradientDirection
        object Vertical:GradientDirection
    }

    /**
     * These defaults apply when the start, center or end color attribute is missing.
     */
    private var gradientColors: IntArray = intArrayOf(
        0xFFE57373.toInt(), 0xFF81C784.toInt(), 0xFF64B5F6.toInt()
    )

    private var gradientShader: Shader? = null
    private var gradientDirection: GradientDirection = GradientDirection.Horizontal

    init {
        val defaultTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0)
        try {
            val color1 = defaultTypedArray.getColor(R.styleable.GradientTextView_startColor, gradientColors[0])
            val color2 = defaultTypedArray.getColor(R.styleable.GradientTextView_centerColor, gradientColors[1])
            val color3 = defaultTypedArray.getColor(R.styleable.GradientTextView_endColor, gradientColors[2])
            // Direction defaults to horizontal when isHorizontal is not set.
            val horizontal = defaultTypedArray.getBoolean(R.styleable.GradientTextView_isHorizontal, true)
            val direction = if (horizontal) GradientDirection.Horizontal else GradientDirection.Vertical
            gradientDirection = direction
            gradientColors = intArrayOf(color1, color2, color3)
            // Width and height are 0 at construction, so this builds nothing and the first shader
            // comes from onSizeChanged.
            updateShader(direction)

        } finally {
            defaultTypedArray.recycle()
        }
    }

    /**
     * 设置渐变色
     * @param colors 渐变色
     * @param direction 渐变方向  默认Horizontal：水平，还有个Vertical：竖向，代表从上向下
     */
    fun setColors(colors: IntArray, direction: GradientDirection = GradientDirection.Horizontal){
        // When this is called before layout, the stored colors take effect only once onSizeChanged
        // rebuilds the shader.
        gradientColors = colors
        gradientDirection = direction
        updateShader(direction)
        invalidate()
    }

    fun updateShader(direction: GradientDirection) {
        when(direction) {
            GradientDirection.Horizontal -> {
                if (this.getWidth() > 0) {
                    this.gradientShader = LinearGradient(
                        0.0f, 0.0f, width * 1f, 0f, this.gradientColors, null, Shader.TileMode.CLAMP
                    )
                    // The paint keeps this shader until the next rebuild. When the size is zero,
                    // the previous shader stays.
                    paint.shader = gradientShader
                }
            }
            GradientDirection.Vertical -> {
                if (this.getHeight() > 0) {
                    this.gradientShader = LinearGradient(
                        0.0f, 0.0f, 0f, height * 1f, this.gradientColors, null, Shader.TileMode.CLAMP
                    )
                    paint.shader = gradientShader
                }
            }
        }
    }

    /**
     * Only delegates, because the gradient comes from the paint.shader set in updateShader.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
//        再这里重新构建渐变器，接着使用的时候就是使用的新的渐变器了
        updateShader(gradientDirection)
    }
}
