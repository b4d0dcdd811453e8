/*
 * Animated drawable that fills its background colour and paints every star as a circle with the
 * same radius and paint. Stars enter through spawnStar or addStar into a set guarded by a lock,
 * and draw and updateStars work on copies of that set. After start, a Timer ticks about every 16
 * ms, posts to the main thread, moves each star by the real elapsed milliseconds and then
 * invalidates. Stars that leave the bounds are reported to the listener, but they are removed only
 * through removeStar.
 */
package com.melrilia.livo.biz.baseui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import java.util.Timer
import java.util.TimerTask
import kotlin.math.cos
import kotlin.math.sin

/**
 * 星空动效
 *
 * @property width 宽
 * @property height 高
 */
class StarrySky(val width: Int, val height: Int) : Drawable(), Animatable {
    /**
     * 画笔
     */
    private val paint = Paint().apply { color = Color.parseColor("#FFFFFF") }

    /**
     * 流星集合
     */
    val stars = HashSet<Star>()

    /**
     * 背景色
     */
    var backgroundColor = 0

    /**
     * 锁，用于集合读写时加锁
     */
    private val lock = Any()

    /**
     * 监听流星消失
     */
    private var starListener: ((Star) -> Unit)? = null

    private var starRadius = 1F

    /**
     * Recreated on each start because a cancelled Timer cannot schedule again.
     */
    private var timer = Timer()

    /**
     * 是否正在运行
     */
    private var running = false

    /**
     * 上一帧的时间
     */
    private var lastFrameTime = 0L

    /**
     * Timer tasks run on a background thread; this handler moves the updates and invalidation to
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 动态产生流星
     */
    fun spawnStar() {
        // Speed is truncated to 0..49 pixels per second and direction to 0..359 degrees; position
        // is anywhere within the bounds.
        addStar(Star(randomInRange(0, width), randomInRange(0, height), randomInRange(0, 50).toInt(), randomInRange(0, 360).toInt()))
    }

    override fun draw(canvas: Canvas) {
        // 绘制背景
        canvas.drawColor(backgroundColor)
        // 绘制流星
        copyStars().forEach { canvas.drawCircle(it.x, it.y, starRadius, paint) }
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * 添加流星
     */
    fun addStar(star: Star) {
        synchronized(lock) { stars.add(star) }
    }

    /**
     * 获取所有流星
     */
    fun copyStars(): HashSet<Star> {
        synchronized(lock) {
            // The copy holds the same Star objects, so iteration needs no lock while moves still
            // reach the live stars.
            return HashSet(stars)
        }
    }

    /**
     * 移除流星
     */
    fun removeStar(star: Star) {
        synchronized(lock) { stars.remove(star) }
    }

    /**
     * 流星是否超出边界
     */
    private fun isOutOfBounds(star: Star): Boolean {
        return star.x < 0 || star.x > width || star.y < 0 || star.y > height
    }

    /**
     * 更新流星动画
     *
     * @param delay 延迟时间，用于计算动画每一帧的偏移位置
     */
    fun updateStars(delay: Int) {
        val removeStars = mutableListOf<Star>()
        copyStars().forEach {
            it.move(delay)
            if (isOutOfBounds(it)) {
                removeStars.add(it)
            }
        }
        // Stars past the edges stay in the set and are reported again on every later update until
        // removeStar is called, for example from the listener.
        removeStars.forEach { starListener?.invoke(it) }
        invalidateSelf()
    }

    /**
     * 设置流星超出边界时的监听
     */
    fun setStarListener(listener: (Star) -> Unit) {
        starListener = listener
    }

    /**
     * 设置流星颜色
     */
    fun setStarColor(@ColorInt color: Int) {
        paint.color = color
    }

    /**
     * 设置流星半径
     */
    fun setStarRadius(radius: Float) {
        starRadius = radius
    }

    /**
     * 在指定范围随机生成数字
     */
    private fun randomInRange(start: Int, end: Int): Float {
        // Uniform in [start, end); e.g. 0 and 360 give 0.0 up to just under 360.0.
        return (Math.random() * (end - start) + start).toFloat()
    }

    /**
     * 在指定范围生成随机浮点数字
     */
    private fun randomFloat(start: Float, end: Float): Float {
        return (Math.random() * (end - start) + start).toFloat()
    }

    override fun start() {
        running = true
        // Resetting the frame time keeps the first measured delay near 16 ms rather than the gap
        // since an earlier run.
        lastFrameTime = System.currentTimeMillis()
        updateStars(0)
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    // 按与上一帧的实际时间差更新流星位置
                    val fileTime = System.currentTimeMillis()
                    // Using elapsed wall time rather than the nominal 16 ms keeps speed steady
                    // when ticks arrive late.
                    val delay = (fileTime - lastFrameTime).toInt()
                    updateStars(delay)
                    lastFrameTime = fileTime
                }
            }
        }, 16L, 16L)
    }

    override fun stop() {
        timer.cancel()
        running = false
    }

    /**
     * 是否正在运行
     */
    override fun isRunning(): Boolean {
        return running
    }

    companion object {
        /**
         * 最大流星数
         */
        const val STAR_COUNT = 50

        /**
         * 流星
         *
         * @property x x坐标
         * @property y y坐标
         * @property speed 移动速度
         * @property direction 移动方向，往哪个方向移动
         */
        class Star(var x: Float, var y: Float, var speed: Int, var direction: Int) {

            companion object {
                private var nextId = 0

                fun allocateId() = nextId++
            }

            val id = allocateId()

            /**
             * Equality and hash use only the id, so moving a star while it is in the HashSet does
             * not break lookup or removal.
             */
            override fun equals(other: Any?): Boolean {
                return other is Star && other.id == id
            }

            override fun hashCode(): Int {
                return id
            }

            fun move(delay: Int) {
                // Speed is in pixels per second and delay in milliseconds; e.g. speed 20 and delay
                // 50 move 1 pixel, and direction 90 sends the star straight down the canvas.
                val distance = speed * delay / 1000F
                val distanceX = (distance * cos(Math.toRadians(direction.toDouble()).toFloat()))
                val distanceY = (distance * sin(Math.toRadians(direction.toDouble()).toFloat()))
                x += distanceX
                y += distanceY
            }
        }
    }
}
