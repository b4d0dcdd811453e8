/*
 * Draws TextView text twice, first as a gradient outline and then as a gradient fill, each with
 * its own LinearGradient shader. Colors come from the GradientTextView attributes at inflation and
 * can be replaced through setGradient or applyGradient, which store them and call the update
 * methods. A shader needs a nonzero width or height, so both stay null until onSizeChanged first
 * runs. On each draw, onDraw puts the shaders into the TextView's own paint, one pass at a time,
 * and then restores that paint.
 */
package com.melrilia.livo.biz.baseui.views.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.R

/**
 *  desc : 支持圆环和内容的渐变的textview
 */
class GradientRoundTextView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * onDraw reads only the strokeWidth of this paint, which defaults to 1dp in pixels.
     */
    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPxInt().toFloat()
        isAntiAlias = true
        textSize = textSize
        typeface = typeface
    }

    interface GradientDirection{
        object Horizontal:GradientDirection
        object Vertical:GradientDirection
    }

    private var fillColors: IntArray = intArrayOf(
        0xFFE57373.toInt(), 0xFF81C784.toInt(), 0xFF64B5F6.toInt()
    )
    /**
     * Null until the view has a size, and the fill pass then uses the paint's plain text color.
     */
    private var fillShader: Shader? = null
    private var fillDirection: GradientDirection = GradientDirection.Horizontal
    private var strokeColors: IntArray = intArrayOf(
        0xFFE57373.toInt(), 0xFF81C784.toInt(), 0xFF64B5F6.toInt()
    )
    private var strokeShader: Shader? = null
    private var strokeDirection: GradientDirection = GradientDirection.Horizontal


    init {
        val defaultTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0)
        try {
            val color1 = defaultTypedArray.getColor(R.styleable.GradientTextView_startColor, fillColors[0])
            val color2 = defaultTypedArray.getColor(R.styleable.GradientTextView_centerColor, fillColors[1])
            val color3 = defaultTypedArray.getColor(R.styleable.GradientTextView_endColor, fillColors[2])
            fillColors = intArrayOf(color1, color2, color3)
            strokeColors = intArrayOf(color1, color2, color3)
            // Width and height are still 0 during construction, so these calls build nothing and
            // onSizeChanged builds the first shaders.
            updateFillShader(fillDirection)
            updateStrokeShader(strokeDirection)

        } finally {
            defaultTypedArray.recycle()
        }
    }

    /**
     * 设置渐变色
     * @param colors 渐变色
     * @param direction 渐变方向  默认Horizontal：水平，还有个Vertical：竖向，代表从上向下
     */
    fun setGradient(colors: IntArray, roundColor: IntArray, strokeWidth: Float, direction: GradientDirection = GradientDirection.Horizontal, roundDirection: GradientDirection = GradientDirection.Vertical) {
        // The width is in pixels and is set as given, unlike the 1dp default.
        this.strokePaint.strokeWidth = strokeWidth
        applyGradient(colors, roundColor, direction, roundDirection)
    }

    /**
     * Before the view has a size, the shaders keep their old value until onSizeChanged rebuilds
     * them from the stored colors and directions.
     */
    fun applyGradient( colors: IntArray, roundColor: IntArray,direction: GradientDirection = GradientDirection.Horizontal, roundDirection: GradientDirection = GradientDirection.Vertical){
        fillColors = colors
        fillDirection = direction
        strokeColors = roundColor
        strokeDirection = roundDirection
        updateFillShader(direction)
        updateStrokeShader(roundDirection)
        invalidate()
    }

    fun updateStrokeShader(direction: GradientDirection) {
        when(direction) {
            GradientDirection.Horizontal -> {
                if (this.getWidth() > 0) {
                    // Null positions spread the colors evenly. With a 200px width and three colors
                    // they sit at x = 0, 100 and 200, and CLAMP extends the end colors past those
                    // points.
                    strokeShader = LinearGradient(0.0f, 0.0f, width * 1f, 0f, strokeColors, null, Shader.TileMode.CLAMP)
                }
            }
            GradientDirection.Vertical ->  {
                if (this.getHeight() > 0) {
                    strokeShader =
                        LinearGradient(0.0f, 0.0f, 0f, height * 1f, strokeColors, null, Shader.TileMode.CLAMP)
                }
            }
        }
    }

    fun updateFillShader(direction: GradientDirection) {
        when(direction) {
            GradientDirection.Horizontal ->{
                if (this.getWidth() > 0) {
                    this.fillShader = LinearGradient(0.0f, 0.0f, width * 1f, 0f, fillColors, null, Shader.TileMode.CLAMP)
                }
            }
            GradientDirection.Vertical -> {
                if (this.getHeight() > 0) {
                    this.fillShader =
                        LinearGradient(0.0f, 0.0f, 0f, height * 1f, fillColors, null, Shader.TileMode.CLAMP)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without a layout nothing is drawn, and super.onDraw is skipped too.
        val layout = layout ?: return
        // 先绘制描边，再绘制填充
        // 描边
        // 保存现场
        val currentStyle = paint.style
        val currentStrokeWidth = paint.strokeWidth
        val currentShader = paint.shader
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokePaint.strokeWidth
        paint.shader = strokeShader
        // super.onDraw draws the text with the stroke setup above, which gives the outline pass.
        super.onDraw(canvas)

        // 填充
        paint.style = Paint.Style.FILL
        // strokeWidth stays changed for this pass, and the FILL style ignores it.
        paint.shader = fillShader

        canvas.save()
        // 因为所有画布的内容都是相对于0，0和画布的左上角，所以需要偏移画布，才能展示是TextView内容
        // 偏移画布
        canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
        // 绘制内容
        layout.draw(canvas)
        canvas.restore()

        // 恢复现场
        paint.style = currentStyle
        paint.strokeWidth = currentStrokeWidth
        paint.shader = currentShader
    }

    /**
     * Rebuilds both shaders for the new size from the stored colors and directions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
//        再这里重新构建渐变器，接着使用的时候就是使用的新的渐变器了
        updateFillShader(fillDirection)
        updateStrokeShader(strokeDirection)
    }
}
