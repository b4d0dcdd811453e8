/*
 * Plays queued streamer banners one at a time. addStreamer and addStreamers push entries and call
 * trimQueue, which caps the queue and then calls showNextStreamer. showNextStreamer polls one
 * entry, fills the views, sets isBusy and starts the enter slide. The enter animation's end
 * schedules the exit slide 3000 ms later, and the exit animation's end clears isBusy after 100 ms,
 * hides the container and polls again. Views and animations are set up only in onCreate, which
 * create calls before returning.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.anim.SimpleAnimationListener
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithBuilder
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomSimpleStreamerInfo
import com.melrilia.livo.widget.shapeview.layout.ShapeRelativeLayout
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList

class RoomLowStreamerManager (ctx: Context): RoomBaseManager(ctx),
    IRoomLifecycle {

    companion object {
        const val TAG = "RoomStreamerView"

        /**
         * Returns null for a null context; otherwise the listener is set before onCreate, so the
         * returned manager is ready to take streamers.
         */
        fun create(ctx: Context?, listener: RoomStreamerListener?): RoomLowStreamerManager? {
            if (ctx == null) {
                return null
            }
            val manager = RoomLowStreamerManager(ctx)
            manager.streamerListener = listener
            manager.onCreate()
            return manager
        }

        /**
         * Only the streamer reaches the listener, and nothing happens if no listener is set.
         */
        private fun onStreamerClick(manager: RoomLowStreamerManager, streamer: RoomSimpleStreamerInfo, view: View?) {
            manager.streamerListener?.onStreamerClicked(streamer)
        }
    }

    // views
    private var container: RelativeLayout? = null
    private var gradientLayout: ShapeRelativeLayout? = null
    private var avatarView: CircleImageView? = null
    private var nicknameView: TextView? = null
    private var tipView: TextView? = null
    private var actionButton: AppCompatButton? = null


    // logics
    private val queue = LinkedList<RoomSimpleStreamerInfo>()
    /**
     * True from the moment a streamer is polled until its banner is hidden after the exit animation.
     * While it is set, showNextStreamer leaves the queue alone, so only one banner plays at a time.
     */
    private var isBusy = false
    /**
     * Replaced in onCreate and disposed in onDestroy, since a disposed CompositeDisposable cannot
     * hold new work.
     */
    private var disposables = CompositeDisposable()

    // listeners
    var streamerListener: RoomStreamerListener? = null

    // animations
    private var enterAnimation: TranslateAnimation? = null
    /**
     * Both animations are built in initViews and reused for every banner.
     */
    private var exitAnimation: TranslateAnimation? = null

    /// overriden
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        // Once destroyed, the queue is left alone; otherwise a room change drops every banner not
        // yet shown, while the banner on screen still plays out its animations.
        if (destroyed.get()) {
            return
        }

        // clear queue
        queue.clear()
    }

    fun addStreamer(streamer: RoomSimpleStreamerInfo?) {
        if (streamer != null) {
            // A null streamer is ignored and does not trigger an attempt to show.
            queue.add(streamer)
            trimQueue()
        }
    }

    fun addStreamers(list: List<RoomSimpleStreamerInfo>?) {
        if (list != null) {
            if (list.isNotEmpty()) {
                queue.addAll(list)
            }
            // trimQueue runs even for an empty list, which still gives showNextStreamer a chance
            // to start a banner.
            trimQueue()
        }
    }

    fun trimQueue() {
        // below 50
        if (queue.size >= 50) {
            // remove redundant streamers, keeping the latest 10
            val iterator = queue.iterator()
            // The iterator removes from the head, where the oldest entries sit. For example, 55
            // entries lose the first 45 and keep the newest 10, while 49 or fewer are left
            // untouched.
            for (i in 0 until queue.size - 10) {
                iterator.next()
                iterator.remove()
            }
        }

        // Runs after every add but returns at once while a banner is playing, so the entry waits
        // in the queue.
        showNextStreamer()
    }

    fun showNextStreamer() {
        if (queue.isEmpty()) {
            return
        }

        if (isBusy) {
            return
        }

        // show next
        val streamer = queue.poll()
        if (streamer != null) {
            isBusy = true

            // gradient
            val colors = intArrayOf(
                Color.parseColor("#EFA6FF"),
                Color.parseColor("#eeEFA6FF"),
                Color.parseColor("#bbEFA6FF"),
                Color.parseColor("#00EFA6FF")
            )
            // The gradient runs from the opaque color to the same color at zero alpha.
            gradientLayout?.shapeDrawableBuilder?.setGradientColors(colors)?.applyBackground()

            // avatar
            avatarView?.let {
                it.loadRoundedWithBuilder(streamer.userInfo?.avatar, 200f)
            }

            // nickname
            nicknameView?.text = streamer?.userInfo?.nickname ?: ""

            // tip
            tipView?.text = streamer.tipMsg
            tipView?.typeface = BizFontUtils.getMediumFont()

            // button
            actionButton?.visibility = if (TextUtils.isEmpty(streamer.btnText)) View.GONE else View.VISIBLE
            actionButton?.text = streamer.btnText
            actionButton?.typeface = BizFontUtils.getBlackFont()
            // The click listener is rebound for each banner, so a click reports the streamer
            // currently on screen.
            actionButton?.setOnClickListener {
                onStreamerClick(this@RoomLowStreamerManager,streamer, it)
            }

            // container
            container?.visibility = View.VISIBLE
            // fillAfter keeps the container at its resting position after the slide, until
            // hideAndShowNext clears the animation.
            container?.startAnimation(enterAnimation)
        }
    }

    /// implementations
    override fun onCreate() {
        // Called by create; the views and animations exist only after this runs.
        disposables = CompositeDisposable()
        // layout
        inflateLayout(R.layout.Md)

        // init views from layout
        initViews()
    }

    private fun initViews() {
        container = findViewById<RelativeLayout>(R.id.Q9)
        gradientLayout = findViewById<ShapeRelativeLayout>(R.id.lJ)
        avatarView = findViewById<CircleImageView>(R.id.qr)
        nicknameView = findViewById<TextView>(R.id.wV)
        tipView = findViewById<TextView>(R.id.oZ)
        actionButton = findViewById<AppCompatButton>(R.id.FR)

        // animations
        enterAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            1f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 600
        }
        enterAnimation?.fillAfter = true
        enterAnimation?.interpolator = DecelerateInterpolator()
        enterAnimation?.setAnimationListener(
            object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // start exit
                    container?.postDelayed({
                        restartEnter(this@RoomLowStreamerManager)
                    }, 3000)
                }
            }
        )

        // The exit slide moves from the resting position to one full own width to the left over
        // 500 ms at constant speed.
        exitAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -1f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 500
        }
        exitAnimation?.fillAfter = true
        exitAnimation?.interpolator = LinearInterpolator()
        exitAnimation?.setAnimationListener(
            object : SimpleAnimationListener() {
                // isBusy is cleared in the delayed call, just before hideAndShowNext, so a streamer
                // added during the 100 ms waits in the queue instead of being hidden at once.
                override fun onAnimationEnd(animation: Animation?) {
                    // exit finish
                    // hide
                    container?.postDelayed({
                        isBusy = false
                        hideAndShowNext(this@RoomLowStreamerManager)
                    }, 100)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener means a click on a banner still visible reaches no one.
        streamerListener = null
        queue.clear()
        disposables.dispose()
    }

    override fun detachContext() {
        // Detaching the context is handled the same way as destruction.
        onDestroy()
    }

    /// private
    private fun restartEnter(manager: RoomLowStreamerManager) {
        // Starts the exit slide. It is reached only from the delayed call in the enter animation's
        // end listener.
        container?.startAnimation(exitAnimation)
    }

    private fun hideAndShowNext(manager: RoomLowStreamerManager) {
        // clearAnimation removes the transform that fillAfter held, so the next enter slide starts
        // from a clean state.
        container?.visibility = View.GONE
        container?.clearAnimation()

        // show next in queue
        manager.showNextStreamer()
    }

    /// classes
    interface RoomStreamerListener {
        fun onStreamerClicked(streamer: RoomSimpleStreamerInfo?)
    }
}
