/*
 * Renders a round capture button that reports either a tap or a press-and-hold recording through
 * OnCaptureListener. A touch down scales the view up and schedules a runnable. After 300 ms that
 * runnable fires onCaptureStart and starts progressAnimator, which sweeps a green arc over 15
 * seconds. Releasing, cancelling or the arc finishing ends the recording and scales the view back.
 * Both animators are reused, so each start adds fresh listeners that remove themselves on end or
 * cancel, and onDraw reads the progress and innerScale values those callbacks update.
 */
package com.galbedex.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

class CaptureView : View {

    private var paint: Paint? = null
    private lateinit var scaleAnimator: ValueAnimator
    private lateinit var progressAnimator: ValueAnimator
    private var viewSize = 0
    private var progressStrokeWidth = 0
    private var progress = 0
    private var innerScale = MIN_INNER_SCALE
    private var listener: OnCaptureListener? = null
    /**
     * True between onCaptureStart and the matching onCaptureEnd. The cancel path, the long-hold
     * release path and the animator's end only send onCaptureEnd while it is set.
     */
    private var longPressFired = false
    private var longPressRunnable: Runnable? = null

    constructor(context: Context) : super(context) { initView(context, null) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView(context, attrs) }

    private fun initView(context: Context, attrs: AttributeSet?) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.strokeCap = Paint.Cap.ROUND
        scaleAnimator = ValueAnimator.ofFloat(1f, PRESSED_SCALE)
        scaleAnimator.interpolator = OvershootInterpolator()
        scaleAnimator.duration = SCALE_DURATION_MS
        progressAnimator = ValueAnimator.ofInt(0, PROGRESS_MAX)
        progressAnimator.duration = RECORD_DURATION_MS.toLong()
        progressStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            PROGRESS_STROKE_WIDTH_DP.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun startProgress() {
        // Cancelling first stops any earlier run, whose cancel listener removes its own listeners,
        // before the new ones are added.
        progressAnimator.cancel()
        progressAnimator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                progress = animation.animatedValue as Int
                postInvalidate()
            }
        })
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                progressAnimator.removeAllUpdateListeners()
                progressAnimator.removeListener(this)
                if (longPressFired) {
                    if (listener != null) listener!!.onCaptureEnd()
                    longPressFired = false
                }
                // The progress reset and scale-back run 10 ms later, after this end callback has
                // returned.
                postDelayed(object : Runnable {
                    override fun run() {
                        progress = 0
                        postInvalidate()
                        animateScale(scaleX, 1f)
                    }
                }, 10)
            }

            // Runs when a release, a touch cancel or a new startProgress stops the run early. It
            // only clears the arc; sending onCaptureEnd and scaling back are left to the caller.
            override fun onAnimationCancel(animation: Animator) {
                progressAnimator.removeAllUpdateListeners()
                progressAnimator.removeListener(this)
                progress = 0
                postInvalidate()
            }
        })
        progressAnimator.start()
    }

    /**
     * 缩放动画
     *
     * @param start 缩放开始的值
     * @param end   缩放结束的值
     */
    private fun animateScale(start: Float, end: Float) {
        scaleAnimator.cancel()
        scaleAnimator.setFloatValues(start, end)
        // Duration is proportional to distance: going from 1.3 to 1 takes 300 ms, while starting
        // from 1.15 mid-animation takes 150 ms.
        scaleAnimator.duration = (SCALE_DURATION_MS * abs(start - end) / (PRESSED_SCALE - 1)).toLong()
        scaleAnimator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                scaleX = value
                scaleY = value
                // The inner circle shrinks as the view grows: 0.8 at scale 1, about 0.8 / 1.995 ≈
                // 0.40 at 1.3, and smaller still while the overshoot passes 1.3.
                innerScale = MIN_INNER_SCALE / 10.0.pow((value - 1).toDouble()).toFloat()
                postInvalidate()
            }
        })
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator.removeAllUpdateListeners()
                scaleAnimator.removeListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                scaleAnimator.removeAllUpdateListeners()
                scaleAnimator.removeListener(this)
            }
        })
        scaleAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制外圈
        paint!!.style = Paint.Style.FILL
        paint!!.color = OUTER_COLOR
        // The outer disc fills the view. Its radius uses the shorter side, though onMeasure
        // already makes the view square.
        canvas.drawCircle(width / 2f, height / 2f, min(width / 2f, height / 2f), paint!!)

        // 绘制内部
        paint!!.color = INNER_COLOR
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            min(width / 2f, height / 2f) * innerScale,
            paint!!
        )

        // 绘制进度条
        if (progress > 0) {
            paint!!.style = Paint.Style.STROKE
            paint!!.color = PROGRESS_COLOR
            paint!!.strokeWidth = progressStrokeWidth.toFloat()
            // The arc bounds use viewSize inset by half the stroke, which keeps the stroke inside
            // the view. The arc starts at the top (-90°) and sweeps clockwise; for example,
            // progress 500 gives 180°.
            canvas.drawArc(
                (progressStrokeWidth / 2).toFloat(),
                (progressStrokeWidth / 2).toFloat(),
                (viewSize - progressStrokeWidth / 2).toFloat(),
                (viewSize - progressStrokeWidth / 2).toFloat(),
                (-90).toFloat(),
                progress * 360f / PROGRESS_UNITS, false, paint!!
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Both dimensions take the smaller spec size, whatever the modes, which makes the view
        // square.
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first width is kept, so the arc bounds do not follow later size changes.
        if (viewSize <= 0) viewSize = w
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                longPressRunnable = Runnable {
                    if (!longPressFired) {
                        if (listener != null) listener!!.onCaptureStart()
                        longPressFired = true
                        startProgress()
                    }
                }
                // If the finger lifts within 300 ms, ACTION_UP removes this runnable before it
                // starts recording.
                postDelayed(longPressRunnable, 300)
                animateScale(scaleX, PRESSED_SCALE)
            }

            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressRunnable)
                // Press length decides the outcome. Up to 300 ms is a tap. From 301 to 1299 ms,
                // onCaptureEnd is always sent. At 1300 ms or longer, it is sent only if recording
                // started. Example: a 200 ms press calls onTap only.
                val duration = event.eventTime - event.downTime
                if (duration < 1300) {
                    if (duration > 300) {
                        if (listener != null) listener!!.onCaptureEnd()
                        longPressFired = false
                    } else {
                        if (listener != null) listener!!.onTap()
                    }
                } else if (longPressFired) {
                    if (listener != null) listener!!.onCaptureEnd()
                    longPressFired = false
                }
                animateScale(scaleX, 1f)
                // Cancelling the progress run here triggers its cancel listener, which clears the
                // arc.
                progressAnimator.cancel()
            }

            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                if (longPressFired) {
                    if (listener != null) listener!!.onCaptureEnd()
                    longPressFired = false
                }
                animateScale(scaleX, 1f)
                progressAnimator.cancel()
            }
        }
        // Every event is consumed so the view receives the rest of the gesture.
        return true
    }

    fun setOnCaptureListener(listener: OnCaptureListener?) {
        this.listener = listener
    }

    interface OnCaptureListener {
        /*单击*/
        fun onTap()

        /*长按--开始*/
        fun onCaptureStart()

        /*长按--结束*/
        fun onCaptureEnd()
    }

    companion object {
        // 外圈缩放比例最大值
        private const val MAX_SCALE_FACTOR_DEFAULT = 1f

        // 按下时放大1.3倍
        const val PRESSED_SCALE = 1.3f
        const val MIN_INNER_SCALE = 0.8f // 内圆最小缩放比例
        const val SCALE_DURATION_MS = 300L
        const val PROGRESS_MAX = 1000 // 进度动画最大值
        /**
         * 15000 ms over PROGRESS_MAX steps gives 15 ms per progress unit; the arc closes exactly
         * when the recording time runs out.
         */
        const val RECORD_DURATION_MS = 15000 // 长按录制时长 15 秒

        const val PROGRESS_UNITS = 1000 // 进度条单位
        const val PROGRESS_STROKE_WIDTH_DP = 3 // 进度条粗细
        const val INNER_COLOR = Color.WHITE   //内容背景颜色
        val OUTER_COLOR = Color.parseColor("#66000000") // 外圈颜色
        const val PROGRESS_COLOR = Color.GREEN // 进度条颜色
    }
}
