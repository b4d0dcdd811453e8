/*
 * Shows streamer banners one at a time. enqueue and enqueueAll add RoomStreamerInfo items to a
 * FIFO queue, and trimQueue caps the queue before calling showNext. showNext polls the oldest
 * item, styles the banner views and starts the slide-in animation. When the slide-in ends, the
 * slide-out is scheduled 2000ms later; when the slide-out ends, the banner is hidden, the
 * animating flag is cleared and showNext runs again, so the queue drains through this chain.
 * onCreate must run first because it inflates the layout and builds the views and animations;
 * create does this.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.anim.SimpleAnimationListener
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.lib.utils.WeakHandler
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomStreamerInfo
import com.melrilia.livo.room.manager.IRoomLifecycle
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.widget.shapeview.layout.ShapeRelativeLayout
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList

class RoomStreamerManager(ctx: Context) : RoomBaseManager(ctx), IRoomLifecycle, WeakHandler.IHandler {

    interface RoomStreamerListener
    /**
     * Only stored and returned by the getter and setter; onDestroy sets it back to null.
     */
    private var listener: RoomStreamerListener? = null

    private val handler = WeakHandler(this)
    private var disposables = CompositeDisposable()

    // 待展示队列
    private val queue = LinkedList<RoomStreamerInfo>()
    /**
     * True from showNext until the banner is hidden after the out animation; blocks overlapping banners.
     */
    private var animating = false

    // 视图引用
    private var container: RelativeLayout? = null
    private var bgLayout: ShapeRelativeLayout? = null
    private var contentText: TextView? = null
    private var iconView: ImageView? = null

    // 进场动画（从右往左）
    private var inAnimation: TranslateAnimation? = null

    // 离场动画（向左滑出）
    private var outAnimation: TranslateAnimation? = null

    fun getRoomStreamerManagerListener(): RoomStreamerListener? {
        return listener
    }

    fun setRoomStreamerManagerListener(listener: RoomStreamerListener?) {
        this.listener = listener
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return
        // A room info update drops every pending banner, but a banner already on screen still
        // finishes its animations.
        queue.clear()
    }

    /**
     * 入队
     */
    fun enqueue(info: RoomStreamerInfo?) {
        info ?: return
        queue.add(info)
        // Every add goes through trimQueue, which also tries to show the next banner.
        trimQueue()
    }

    /**
     * 批量入队
     */
    fun enqueueAll(list: List<RoomStreamerInfo>?) {
        list ?: return
        if (list.isNotEmpty()) {
            queue.addAll(list)
        }
        // This runs even for an empty list, so the call still gives showNext a chance to run.
        trimQueue()
    }

    /**
     * 队列长度达到 50 时，只保留最新的 10 条数据
     */
    private fun trimQueue() {
        // Example: at 50 items removeCount is 40, so the 40 oldest items at the head are removed
        // and the newest 10 remain; below 50 nothing is removed.
        if (queue.size >= 50) {
            val iterator = queue.iterator()
            val removeCount = queue.size - 10
            repeat(removeCount) {
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }

        // Called after every enqueue; showNext returns at once while a banner is animating.
        showNext()
    }

    /**
     * Detaching the context tears the manager down through onDestroy.
     */
    override fun detachContext() {
        onDestroy()
    }

    /**
     * The views must be looked up before any banner is shown; onCreate calls this right after
     * inflating the layout.
     */
    private fun initViews() {
        container = findViewById(R.id.Q9)
        bgLayout = findViewById(R.id.lJ)
        contentText = findViewById(R.id.RR)
        iconView = findViewById(R.id.kr)

        // 进场动画：从最右移到原位置，持续 500ms，减速插值
        inAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 500L }
        // fillAfter keeps the banner at its end position between the two animations instead of
        // letting it snap back.
        inAnimation?.setFillAfter(true)
        inAnimation?.setInterpolator(DecelerateInterpolator())
        inAnimation?.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                // The banner stays on screen for 2000ms before sliding out, so each banner takes
                // about 500 + 2000 + 500 + 100 = 3100ms.
                container?.postDelayed({
                    container?.startAnimation(outAnimation)
                }, 2000)
            }
        })

        // 离场动画：从原位置向左滑出，持续 500ms，线性插值
        outAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 500L }
        outAnimation?.setFillAfter(true)
        outAnimation?.setInterpolator(LinearInterpolator())
        outAnimation?.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                container?.postDelayed({
                    // Clearing the flag before calling showNext lets the next queued banner start;
                    // the queue is drained only through this chain.
                    animating = false
                    container?.visibility = View.GONE
                    container?.clearAnimation()
                    showNext()
                }, 100)
            }
        })
    }

    /**
     * 展示下一条
     */
    private fun showNext() {
        // Only one banner shows at a time; while animating is true, the item stays queued until
        // the out animation's end calls this again.
        if (queue.isEmpty() || animating) return
        // poll takes from the head, so banners are shown oldest first.
        val info = queue.poll() ?: return

        animating = true

        // 文案
        contentText?.text = info.content
        // The text colour and bold font change only when cnt_colour is non-empty; otherwise the
        // values left by an earlier banner stay.
        if (!TextUtils.isEmpty(info.cnt_colour)) {
            try {
                contentText?.setTextColor(Color.parseColor(info.cnt_colour))
            } catch (e: Exception) {
                // Malformed colour: the previous text colour stays.
            }
            contentText?.typeface = BizFontUtils.getBoldFont()
        }

        // 背景渐变
        val colors = info.bg_colour
        if (!colors.isNullOrEmpty()) {
            try {
                // Every entry is parsed before the gradient is applied, so a single bad colour
                // keeps the whole previous background.
                val colorArray = IntArray(colors.size)
                colors.forEachIndexed { index, color ->
                    colorArray[index] = Color.parseColor(color)
                }
                bgLayout?.shapeDrawableBuilder?.setGradientColors(colorArray)?.applyBackground()
            } catch (e: Exception) {
                // Malformed colour: the previous background stays.
            }
        }

        // 图标
        iconView?.visibility = View.INVISIBLE
        // The icon shows only when both style and img are non-empty; otherwise INVISIBLE hides it
        // but keeps its space in the layout.
        if (!TextUtils.isEmpty(info.style) && !TextUtils.isEmpty(info.img)) {
            iconView?.let {
                it.visibility = View.VISIBLE
                it.loadWithDefaultImage(info.img, R.drawable.streamer_icon_game)
            }
        }

        container?.visibility = View.VISIBLE
        container?.startAnimation(inAnimation)
    }

    override fun onCreate() {
        // A new CompositeDisposable is created because onDestroy disposes the old one, and a
        // disposed one would dispose anything added to it later.
        disposables = CompositeDisposable()
        inflateLayout(R.layout.le)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        // Clearing the queue ensures no further banner is polled after teardown.
        queue.clear()
        disposables.dispose()
    }

    override fun handleMessage(msg: Message?) {

    }

    companion object {

        /**
         * 视图标识
         */
        const val VIEW_NAME = "RoomStreamerView"

        /**
         * 创建管理类
         *
         * @param ctx 上下文
         * @param listener 监听
         * @return 管理类，ctx 为空时返回 null
         */
        fun create(ctx: Context?, listener: RoomStreamerListener?): RoomStreamerManager? {
            // Returns null for a null context; otherwise onCreate runs at once, so the returned
            // manager is ready for enqueue.
            ctx ?: return null
            return RoomStreamerManager(ctx).also {
                it.setRoomStreamerManagerListener(listener)
                it.onCreate()
            }
        }
    }
}
