/*
 * Shows a square, round-cornered thumbnail for a media item and paints video overlays over it.
 * loadMedia stores the item and either sets a fixed drawable or has Coil decode the item's URI
 * into this view. onDraw draws that image first, then, for videos, adds the duration and either a
 * dimmed too-long hint or a play button. The play button reuses one Paint, Path and Matrix and
 * resets each on every draw.
 */
package com.galbedex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import coil.Coil
import coil.request.ImageRequest
import coil.request.videoFrameMillis

import com.galbedex.R
import com.galbedex.bean.MediaBean
import com.galbedex.bean.VideoBean
import com.galbedex.loader.ImageLoader

import kotlin.math.PI
import kotlin.math.tan

class MediaView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Runs after the property initializers, so cornerRadius is already set. The outline reads
     * width and height when it is built, and clipToOutline clips the overlays as well as the
     * bitmap to it.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline) {
                outline.setRoundRect(0, 0, width, height, cornerRadius)
            }
        }
    }

    var media: MediaBean? = null

    @ColorInt
    val maskColor = Color.parseColor("#66000000")

    @ColorInt
    val playIconColor = Color.WHITE

    @ColorInt
    val defaultColor = Color.GRAY

    private val circleRadius = dpToPx(20f)

    private val iconSize = dpToPx(18f)
    private var pathEffect = CornerPathEffect(iconSize / 3)

    private val cornerRadius = dpToPx(12f)

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    private val matrix = Matrix()

    /**
     * Places the text 10 dp from the right edge, with its baseline a full text height plus 2 dp
     * above the bottom. The full-size rectangle is filled with a transparent colour, so it leaves
     * the image unchanged.
     */
    fun drawDuration(canvas: Canvas, duration: Int) {
        val save = canvas.save()
        val backPaint = Paint()
        backPaint.style = Paint.Style.FILL
        backPaint.color = Color.TRANSPARENT
        val backRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(backRect, backPaint)
        val textPaint = Paint()
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.WHITE
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.LEFT
        val durationText = formatDuration(duration)
        val textWidth = textPaint.measureText(durationText)
        val textHeight: Float = textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
        val textX = backRect.right - textWidth - dpToPx(10f)
        val textY = backRect.bottom - textHeight - dpToPx(2f)
        canvas.drawText(durationText, textX, textY, textPaint)
        canvas.restoreToCount(save)
    }

    // 绘制播放图标
    fun drawPlayIcon(canvas: Canvas) {
        val save = canvas.save()
        paint.style = Paint.Style.FILL

        paint.color = this.maskColor
        canvas.drawCircle(width / 2f, height / 2f, circleRadius, paint)

        // This builds an equilateral triangle pointing right, with a height of 1.5·triSize. If
        // circleRadius were 20, triSize would be 12, the tip would sit at x = 18 and the base
        // would span y = ±10.4.
        val triSize = (circleRadius * 0.6f).toInt()
        path.reset()
        path.moveTo(triSize * 1.5f, 0f)
        path.lineTo(0f, (triSize * 1.5f * tan(PI / 6)).toFloat())
        path.lineTo(0f, -(triSize * 1.5f * tan(PI / 6)).toFloat())
        path.close()
        matrix.reset()
        // Moving the base to cx − triSize/2 puts the centroid, which lies a third of the height
        // from the base, on the circle's center.
        matrix.postTranslate(width / 2f - triSize / 2f, height / 2f)
        path.transform(matrix)
        paint.style = Paint.Style.FILL
        paint.color = this.playIconColor
        paint.setPathEffect(this.pathEffect)
        canvas.drawPath(path, paint)
        // Cleared so the shared paint keeps no corner effect.
        paint.setPathEffect(null)
        canvas.restoreToCount(save)
    }

    /**
     * Drawn after drawDuration, so the dimming layer covers the duration text as well.
     */
    fun drawLongVideoHint(canvas: Canvas) {
        val save = canvas.save()
        val backPaint = Paint()
        backPaint.style = Paint.Style.FILL
        backPaint.color = Color.parseColor("#7F000000")
        val backRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(backRect, backPaint)
        val textPaint = Paint()
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.WHITE
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            11f,
            resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = textPaint.fontMetrics
        // 测量文本的高度
        val textHeight = fontMetrics.bottom - fontMetrics.top

        // 计算 Y 坐标以使文本在宽高居中
        val x = backRect.centerY() + (textHeight / 2 - fontMetrics.bottom)
        // A baseline y of centerY − (top + bottom)/2 centers the font's top-to-bottom box. For top
        // −14 and bottom 4 it is centerY + 5.
        canvas.drawText("视频过长", backRect.centerX(), x, textPaint)
        canvas.restoreToCount(save)
    }

    /**
     * Hours appear only when non-zero, and minutes and seconds are zero-padded: 3725 gives 1:02:05
     * and 65 gives 01:05.
     */
    fun formatDuration(second: Int): String {
        // 计算小时、分钟和秒
        val start = second
        val hours = start / 60 / 60
        val minutes = start / 60 % 60
        val seconds = start % 60
        val minutesText = (if (minutes < 10) "0" else "") + minutes
        val secondsText = (if (seconds < 10) "0" else "") + seconds
        return if (hours > 0) {
            String.format("%d:%s:%s", hours, minutesText, secondsText)
        } else {
            String.format("%s:%s", minutesText, secondsText)
        }
    }

    fun loadMedia(imageLoader: ImageLoader?, media: MediaBean) {
        // Stored before loading so that onDraw chooses the overlays for this item.
        this.media = media
        media?.let {
            // Items whose type equals CAMERA_TYPE get a fixed drawable and send no request.
            if (it.type == CAMERA_TYPE) {
                setImageResource(R.drawable.ic_media_shoot)
            } else {
                val uri = it.getExternalUri()
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).apply {
                    data(uri)
                    target(this@MediaView)
                    // Requests time 0 ms, so videos show their first frame.
                    this.videoFrameMillis(0L)
                    // Coil then produces a software bitmap instead of a hardware one.
                    allowHardware(false)
                    placeholder(R.drawable.register_square_def)
                    error(R.drawable.register_square_def)
                }.build())
            }
        }
    }

    /**
     * Items longer than VideoBean.durationMax get the hint instead of the play button.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        media?.let {
            // Media of type TYPE_VIDEO must be a VideoBean, or the cast throws.
            if (it.type == MediaBean.TYPE_VIDEO) {
                val videoBean = it as VideoBean
                drawDuration(canvas, videoBean.duration)
                if (videoBean.duration > VideoBean.durationMax) {
                    drawLongVideoHint(canvas)
                } else {
                    drawPlayIcon(canvas)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed twice, so the height follows the width and the view is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    companion object {
        const val CAMERA_TYPE = -100
    }
}
