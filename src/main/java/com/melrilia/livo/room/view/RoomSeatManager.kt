/*
 * Builds and updates the seat grid of a live room. It inflates one seat layout into the root
 * container of the link view, picking it from the room mode and the seat count. It keeps the
 * current seat views and couple-line views in two lists, and routes clicks, speaking state, gift
 * counts, emoticons and interactive actions to a seat found by uid or position. A layout is
 * rebuilt only when the seat version string changes, and applySeats is the entry point that picks
 * the layout and then records the version. In PK mode it also runs a countdown coroutine on a
 * server clock that socket messages can correct, a score bar with flame, sweep and slider
 * animations, and top-three ranking avatars. onCreate has to run first, because it inflates the
 * root binding and gets the view model that the layouts and mic-list requests rely on.
 */
package com.melrilia.livo.room.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.retrofit.launchOrNull
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.biz.baseui.utils.decodeFromAssets
import com.melrilia.livo.biz.baseui.utils.decodeFromAssetsNoVisible
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount
import com.melrilia.livo.biz.link.data.RoomPKProgressBean
import com.melrilia.livo.databinding.RoomLinkViewBinding
import com.melrilia.livo.databinding.RoomLinkViewSeatCouple2Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatFree15Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatFree20Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatFree8Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatHost12Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatHost8Binding
import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomGiftCountChangeMsgInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomInteractiveMessageData
import com.melrilia.livo.room.dialog.pk.RoomPKFaqDialog
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.vm.RoomLinkVM
import com.opensource.svgaplayer.SVGAImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Serves as the click listener of every seat view it sets up. It is also a socket observer, added
 * in onCreate and removed in detachContext, and it reacts only to code "1" messages.
 */
class RoomSeatManager(ctx: Context?) : RoomBaseManager(ctx), View.OnClickListener,
    SocketObserveManager.SocketMessageObserve {
    /**
     * Assigned in onCreate only when the context is a FragmentActivity. While it is null,
     * requestMicList, switchSeat and the destroy call in onDestroy do nothing.
     */
    internal var linkViewModel: RoomLinkVM? = null
    /**
     * Root binding inflated in onCreate. Every layout builder returns early while it is null, and
     * each one replaces all children of its clRoot.
     */
    private var linkBinding: RoomLinkViewBinding? = null
    /**
     * Assigned only by setCouple2Seat; updateCouple does nothing while it is null.
     */
    private var coupleBinding: RoomLinkViewSeatCouple2Binding? = null
    /**
     * Assigned only by setPK8Seat. Every PK method returns early while it is null, and setPK8Seat
     * reads its left score text to decide whether to ask for seat data again.
     */
    private var pkBinding: RoomLinkViewSeatPkBinding? = null
    /**
     * Host callback for seat, link and selection events. It is set to null in onDestroy and
     * detachContext, after which every notification through it is skipped.
     */
    var linkSeatListener: LinkSeatListener? = null
    /**
     * Seat views of the current layout in the order they were added, so list index i holds
     * position i + 1. Host layouts append the host seat (99) and the boss seat (100) at the end.
     * All uid and position lookups scan this list in order and return the first match.
     */
    private val seatViews = mutableListOf<RoomLinkSeatView>()
    /**
     * Couple-line views of the current layout. Each carries a cpSeatPos that updateCPLine matches
     * against cpPosition: 1..n in row order, plus 99 for the single extra line in host layouts.
     */
    private val cpLineViews = mutableListOf<RoomCPSVGAImageView>()

    /**
     * Millisecond timestamp of the PK clock. setPKTime sets it to the start time, the countdown
     * loop adds 1000 per tick, and socket code "1" replaces it with the server's time.
     */
    internal var serverTime = 0L
    /**
     * The one running countdown loop. startPKCountDown does nothing while it is active.
     */
    private var pkCountDownJob: Job? = null
    /**
     * Guards showEndCalculateView so that a second call does nothing while the first job is still
     * active.
     */
    private var endCalculateJob: Job? = null

    /**
     * Version of the layout now shown. It is empty until the first applySeats. Builders compare
     * against it and skip the rebuild when it is equal. applySeats writes it only after the
     * builder returns, so a builder always sees the previous value.
     */
    private var seatVersion: String = ""

    /**
     * Last rule mode passed to applySeats. isPKMode treats "4" as PK.
     */
    private var pkMode = "1"

    /**
     * Left camp's share of the PK bar, from 0 to 1, as last settled. It is written when an
     * animation ends or on a forced move, and it starts centred at 0.5.
     */
    private var progress = 0.5f
    /**
     * Kept so that a new target can cancel the running bar animation and start from where the bar
     * is now.
     */
    private var progressAnimator: ValueAnimator? = null
    // 滑块升级动画是否已播放
    private var sliderPlayed = false

    /**
     * Cancelled and relaunched on every score change on that side, so a tail flame hides only
     * after one second passes with no new change.
     */
    private var leftFlameHideJob: Job? = null
    private var rightFlameHideJob: Job? = null

    /**
     * Kept so that a sweep request on a side is ignored while that side's sweep is still running.
     */
    private var leftSweepAnimator: AnimatorSet? = null
    private var rightSweepAnimator: AnimatorSet? = null

    /**
     * One listener shared by every seat view. It forwards the owner and game-ready questions to
     * linkSeatListener and answers null when no listener is set.
     */
    private val seatListener = object :SimpleSeatListener() {
        override fun isSeatOwner(uid: String?): Boolean? {
            return linkSeatListener?.isRoomOwner(uid)
        }

        override fun isGameReady(): Boolean? {
            return linkSeatListener?.isGameReady()
        }

    }

    /**
     * Reloads seat data every time new room info arrives.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        requestMicList()
    }

    /**
     * Four rows of five seats, at positions 1..20 in row order, plus sixteen couple lines numbered
     * 1..16, four per row. It has no host or boss seat, and it does not check seatVersion itself;
     * setSeatLayout does.
     */
    fun set20Seat() {
        Zlog.info("Room", "-------->set20Seat")
        val binding = linkBinding ?: return
        // Drops the previous layout's views. The lists still point at them until they are cleared
        // below.
        binding.clRoot.removeAllViews()
        val view = RoomLinkViewSeatFree20Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        // Rebuilt from scratch, so seat positions always match this layout's order.
        seatViews.clear()
        seatViews.add(view.includeSeatsRow0.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat5)

        seatViews.add(view.includeSeatsRow1.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat5)

        seatViews.add(view.includeSeatsRow2.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat5)

        seatViews.add(view.includeSeatsRow3.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow3.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow3.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow3.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow3.roomLink5Seat5)
        // Gives each seat its 1-based position and clears its model. The seat stays empty until
        // setSeatModel delivers data for that position.
        for (i in seatViews.indices) {
            val seat = seatViews[i]
            seat.setOnClickListener(this)
            seat.setSeatListener(seatListener)
            seat.setSeatPosition(i + 1)
            seat.setModel(null)
        }
        // Line k sits between two neighbouring seats in a row. It gets cpSeatPos k in the order
        // added: row 0 gets 1..4, row 1 gets 5..8, and so on.
        cpLineViews.clear()
        cpLineViews.add(view.includeSeatsRow0.cpLine1)
        cpLineViews.add(view.includeSeatsRow0.cpLine2)
        cpLineViews.add(view.includeSeatsRow0.cpLine3)
        cpLineViews.add(view.includeSeatsRow0.cpLine4)

        cpLineViews.add(view.includeSeatsRow1.cpLine1)
        cpLineViews.add(view.includeSeatsRow1.cpLine2)
        cpLineViews.add(view.includeSeatsRow1.cpLine3)
        cpLineViews.add(view.includeSeatsRow1.cpLine4)

        cpLineViews.add(view.includeSeatsRow2.cpLine1)
        cpLineViews.add(view.includeSeatsRow2.cpLine2)
        cpLineViews.add(view.includeSeatsRow2.cpLine3)
        cpLineViews.add(view.includeSeatsRow2.cpLine4)

        cpLineViews.add(view.includeSeatsRow3.cpLine1)
        cpLineViews.add(view.includeSeatsRow3.cpLine2)
        cpLineViews.add(view.includeSeatsRow3.cpLine3)
        cpLineViews.add(view.includeSeatsRow3.cpLine4)
        cpLineViews.forEachIndexed { index, cpLineView ->
            cpLineView.cpSeatPos = index + 1
        }
    }

    /**
     * Two rows of four seats, at positions 1..8, and six couple lines numbered 1..6, three per
     * row. setSeatLayout falls back to this layout for any seat count other than 15 and 20.
     */
    fun set8Seat() {
        Zlog.info("Room", "-------->set8Seat")
        val binding = linkBinding ?: return
        binding.clRoot.removeAllViews()
        val view = RoomLinkViewSeatFree8Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        seatViews.clear()
        seatViews.add(view.includeSeatsRow0.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat4)

        seatViews.add(view.includeSeatsRow1.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat4)

        for (i in seatViews.indices) {
            val seat = seatViews[i]
            seat.setOnClickListener(this)
            seat.setSeatListener(seatListener)
            seat.setSeatPosition(i + 1)
            seat.setModel(null)
        }
        // Among the layout builders, only this one applies the app's layout direction to the root
        // again after inflating.
        setViewRtl(binding.root)
        cpLineViews.clear()
        cpLineViews.add(view.includeSeatsRow0.cpLine1)
        cpLineViews.add(view.includeSeatsRow0.cpLine2)
        cpLineViews.add(view.includeSeatsRow0.cpLine3)

        cpLineViews.add(view.includeSeatsRow1.cpLine1)
        cpLineViews.add(view.includeSeatsRow1.cpLine2)
        cpLineViews.add(view.includeSeatsRow1.cpLine3)

        cpLineViews.forEachIndexed { index, cpLineView ->
            cpLineView.cpSeatPos = index + 1
        }
    }


    /**
     * Two seats at positions 1 and 2. It keeps coupleBinding for updateCouple and does not touch
     * cpLineViews. It returns at once when the version is unchanged.
     */
    fun setCouple2Seat(seatVersion: String) {
        if (this.seatVersion == seatVersion) return
        // Scheduled before the binding check, so onLinkEnd is sent about 500 ms after every
        // version change that reaches this point.
        notifyListenerAfterDelay() // 调用延迟通知方法
        Zlog.info("Room", "-------->setCouple2Seat")
        val binding = linkBinding ?: return
        binding.clRoot.removeAllViews()
        coupleBinding = RoomLinkViewSeatCouple2Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        // Inside run the receiver is the binding, so the click listener has to name
        // this@RoomSeatManager explicitly.
        coupleBinding?.run {
            seatViews.clear()
            seatViews.add(roomLinkSeat1)
            seatViews.add(roomLinkSeat2)

            for (i in seatViews.indices) {
                val seat = seatViews[i]
                // Registers the manager itself as the seat's click listener.
                seat.setOnClickListener(this@RoomSeatManager)
                seat.setSeatListener(seatListener)
                seat.setSeatPosition(i + 1)
                seat.setModel(null)
            }
        }
    }

    /**
     * Does nothing when no seat holds that uid.
     */
    fun setSeatEmoticon(uid: String, res: String) {
        findSeatViewByUid(uid)?.setEmoticonRes(res)
    }

    /**
     * The seat count comes from the number of link contents. Exactly 15 or 20 picks those layouts;
     * any other count falls back to eight seats, so 12 contents in free mode show the 8-seat grid.
     * Each branch also writes the chosen count into the room feed.
     */
    fun setSeatLayout(seatNum: Int, seatVersion: String) {
        if (this.seatVersion == seatVersion) return
        notifyListenerAfterDelay() // 调用延迟通知方法
        // Picks the free layout from the seat count.
        when (seatNum) {
            15 -> {
                set15Seat()
                roomInfo?.feed?.seatNum = 15
            }
            20 -> {
                set20Seat()
                roomInfo?.feed?.seatNum = 20
            }
            else -> {
                set8Seat()
                roomInfo?.feed?.seatNum = 8
            }
        }
    }

    // 延迟通知监听方法
    private fun notifyListenerAfterDelay() {
        // Without a lifecycle owner, no onLinkEnd is sent at all.
        val owner = context.findLifecycleOwner() ?: return
        // Waits 500 ms in a coroutine started from the lifecycle owner, then tells the listener
        // that the link ended.
        owner.launchOrNull({
            delay(500L) // 延迟500毫秒
            linkSeatListener?.onLinkEnd()
        })
    }

    /**
     * Three rows of four seats at positions 1..12, then the host seat at 99 and the boss seat at
     * 100. It adds nine couple lines numbered 1..9, plus one separate line numbered 99.
     */
    fun setHost12Seat() {
        Zlog.info("Room", "-------->setHost12Seat")
        val binding = linkBinding ?: return
        binding.clRoot.removeAllViews()
        val view = RoomLinkViewSeatHost12Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        seatViews.clear()
        seatViews.add(view.includeSeatsRow0.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat4)

        seatViews.add(view.includeSeatsRow1.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat4)

        seatViews.add(view.includeSeatsRow2.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow2.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow2.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow2.roomLinkSeat4)

        for (i in seatViews.indices) {
            val seat = seatViews[i]
            seat.setOnClickListener(this)
            seat.setSeatListener(seatListener)
            seat.setSeatPosition(i + 1)
            seat.setModel(null)
        }
        view.roomLinkHost.setOnClickListener(this)
        view.roomLinkHost.setSeatListener(seatListener)
        // Fixed positions outside the grid range. Position 100 is the one interceptBossSeat checks
        // for the SVIP level.
        view.roomLinkHost.setSeatPosition(99)
        view.roomLinkHost.setModel(null)
        // Appended after the numbering loop, so its index does not equal position - 1.
        seatViews.add(view.roomLinkHost)

        view.roomLinkBoss.setOnClickListener(this)
        view.roomLinkBoss.setSeatListener(seatListener)
        view.roomLinkBoss.setSeatPosition(100)
        view.roomLinkBoss.setModel(null)
        seatViews.add(view.roomLinkBoss)

        cpLineViews.clear()
        cpLineViews.add(view.includeSeatsRow0.cpLine1)
        cpLineViews.add(view.includeSeatsRow0.cpLine2)
        cpLineViews.add(view.includeSeatsRow0.cpLine3)

        cpLineViews.add(view.includeSeatsRow1.cpLine1)
        cpLineViews.add(view.includeSeatsRow1.cpLine2)
        cpLineViews.add(view.includeSeatsRow1.cpLine3)

        cpLineViews.add(view.includeSeatsRow2.cpLine1)
        cpLineViews.add(view.includeSeatsRow2.cpLine2)
        cpLineViews.add(view.includeSeatsRow2.cpLine3)

        cpLineViews.forEachIndexed { index, cpLineView ->
            cpLineView.cpSeatPos = index + 1
        }
        // Assigned after the numbering loop and added last, so the loop does not renumber it.
        // updateCPLine shows it for a bean whose cpPosition is 99.
        view.cpLine1.cpSeatPos = 99
        cpLineViews.add(view.cpLine1)
    }

    fun setHost8Seat() {
        Zlog.info("Room", "-------->setHost9Seat")
        val binding = linkBinding ?: return
        binding.clRoot.removeAllViews()
        val view = RoomLinkViewSeatHost8Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        seatViews.clear()
        seatViews.add(view.includeSeatsRow0.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow0.roomLinkSeat4)

        seatViews.add(view.includeSeatsRow1.roomLinkSeat1)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat2)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat3)
        seatViews.add(view.includeSeatsRow1.roomLinkSeat4)

        for (i in seatViews.indices) {
            val seat = seatViews[i]
            seat.setOnClickListener(this)
            seat.setSeatListener(seatListener)
            seat.setSeatPosition(i + 1)
            seat.setModel(null)
        }
        view.roomLinkHost.setOnClickListener(this)
        view.roomLinkHost.setSeatListener(seatListener)
        view.roomLinkHost.setSeatPosition(99)
        view.roomLinkHost.setModel(null)
        seatViews.add(view.roomLinkHost)

        view.roomLinkBoss.setOnClickListener(this)
        view.roomLinkBoss.setSeatListener(seatListener)
        view.roomLinkBoss.setSeatPosition(100)
        view.roomLinkBoss.setModel(null)
        seatViews.add(view.roomLinkBoss)

        cpLineViews.clear()
        cpLineViews.add(view.includeSeatsRow0.cpLine1)
        cpLineViews.add(view.includeSeatsRow0.cpLine2)
        cpLineViews.add(view.includeSeatsRow0.cpLine3)

        cpLineViews.add(view.includeSeatsRow1.cpLine1)
        cpLineViews.add(view.includeSeatsRow1.cpLine2)
        cpLineViews.add(view.includeSeatsRow1.cpLine3)
        cpLineViews.forEachIndexed { index, cpLineView ->
            cpLineView.cpSeatPos = index + 1
        }
        view.cpLine1.cpSeatPos = 99
        cpLineViews.add(view.cpLine1)
    }

    /**
     * Exactly 12 link contents pick the 12-seat host layout; any other count gives the 8-seat host
     * layout.
     */
    fun setHostLayout(seatNum: Int, seatVersion: String) {
        if (this.seatVersion == seatVersion) return
        notifyListenerAfterDelay()
        when (seatNum) {
            12 -> setHost12Seat()
            else -> setHost8Seat()
        }
    }

    /**
     * Fifteen seat views at positions 1..15. Even when the version is unchanged, an existing PK
     * layout with blank left score text asks for seat data again if the caller has no PK info. A
     * rebuild happens only on a version change.
     */
    fun setPK8Seat(needLoadPKSeat: Boolean, hasPKInfo: Boolean = true, seatVersion: String) {
        // 检查是否需要加载PK座位信息
        if (pkBinding != null && !hasPKInfo){
            // Blank score text means no progress update has filled this layout yet.
            if (pkBinding?.tvLeftGiftCount?.text.isNullOrBlank()){
                requestMicList()
            }
        }
        // Everything below runs only when the layout version differs from the one now shown.
        if (this.seatVersion != seatVersion){
            notifyListenerAfterDelay() // 调用延迟通知方法
            Zlog.info("Room", "-------->setPK8Seat")
            val binding = linkBinding ?: return
            binding.clRoot.removeAllViews()
            pkBinding = RoomLinkViewSeatPkBinding.inflate(
                LayoutInflater.from(binding.clRoot.context),
                binding.clRoot,
                true
            )
            pkBinding?.run {
                seatViews.clear()
                // Seats are added in order, so seatN gets position N from the loop below.
                seatViews.add(this.seat1)
                seatViews.add(this.seat2)
                seatViews.add(this.seat3)
                seatViews.add(this.seat4)
                seatViews.add(this.seat5)
                seatViews.add(this.seat6)
                seatViews.add(this.seat7)
                seatViews.add(this.seat8)
                seatViews.add(this.seat9)
                seatViews.add(this.seat10)
                seatViews.add(this.seat11)
                seatViews.add(this.seat12)
                seatViews.add(this.seat13)
                seatViews.add(this.seat14)
                seatViews.add(this.seat15)
                for (i in seatViews.indices) {
                    val seat = seatViews[i]
                    seat.setOnClickListener(this@RoomSeatManager)
                    seat.setSeatListener(seatListener)
                    seat.setSeatPosition(i + 1)
                    // Only seats that are RoomLinkPKSeatView show their gift content area.
                    if (seat is RoomLinkPKSeatView) {
                        seat.setGiftContentShowOrHide(true)
                    }
                    seat.setModel(null)
                }
                // 进度条初始居中
                vRightProgress.post {
                    animateProgress(0.5f, true)
                }

                // The slider is decoded visible; the flames and the countdown are decoded hidden
                // until a score change or the last ten seconds.
                svgaSlider.decodeFromAssets("svga_room_pk_slider.svga", null)
                svgaLeftTailFlame.decodeFromAssetsNoVisible("svga_room_pk_tail_flame.svga", null)
                svgaRightTailFlame.decodeFromAssetsNoVisible("svga_room_pk_tail_flame.svga", null)
                svgaCountDown.decodeFromAssetsNoVisible("svga_room_pk_count_down.svga", null)

                // 设置倒计时 SVGA 初始为隐藏
                svgaCountDown.visibility = View.INVISIBLE
                // 右侧尾焰默认镜像
                svgaRightTailFlame.scaleX = -1F
                // The right flame is mirrored to point the other way. In RTL the two mirrorings
                // swap so that each flame still faces its own side.
                if (BizUtils.isRtl()) {
                    svgaLeftTailFlame.scaleX = -1f
                    svgaRightTailFlame.scaleX = 1f
                } else {
                    svgaLeftTailFlame.scaleX = 1f
                    svgaRightTailFlame.scaleX = -1f
                }
                // 初始状态下，隐藏左右侧的尾焰
                svgaLeftTailFlame.visibility = View.INVISIBLE
                svgaRightTailFlame.visibility = View.INVISIBLE

                // Clears all six ranking avatars before any progress data arrives.
                initPKRanking()
                if (needLoadPKSeat) {
                    requestMicList()
                }
                // Collects the uids of users sitting at left-camp positions 1, 2, 5 and 6 and
                // passes them to the listener. For example, users at positions 1 and 6 give a list
                // of two uids, and an empty camp gives an empty list.
                ivPkGiftLeft.setOnSingleClickListener {
                    val invitationSeats = getSeatedUsers()
                    val leftCampSeats = invitationSeats.filter { it.seat==1 || it.seat==2 || it.seat==5 || it.seat ==6 }
                    val speakSelectList = leftCampSeats.map { userinfo ->
                        userinfo.uid }
                    linkSeatListener?.onSelectListChange(speakSelectList)
                }
                // Same as the left button, for right-camp positions 3, 4, 7 and 8.
                ivPkGiftRight.setOnSingleClickListener {
                    val invitationSeats = getSeatedUsers()
                    val rightCampSeats = invitationSeats.filter { it.seat==3 || it.seat==4 || it.seat==7 || it.seat ==8 }
                    val speakSelectList = rightCampSeats.map { userinfo ->
                        userinfo.uid }
                    linkSeatListener?.onSelectListChange(speakSelectList)
                }
                ivPkSeatFaq.setOnSingleClickListener {
                    RoomPKFaqDialog().showDialogSafely(fragmentManager, "RoomPKFaqDialog")
                }
            }
            // Requests seat data when the freshly built layout shows no score and the caller has
            // no PK info.
            if (!hasPKInfo) {
                if (pkBinding?.tvLeftGiftCount?.text.isNullOrBlank()){
                    requestMicList()
                }
            }
            // Mirrors the seat content image in RTL so that it matches the swapped camps.
            if (BizUtils.isRtl()) {
                pkBinding?.ivSeatContent?.scaleX = -1f
            }
        }

    }

    /**
     * Resets all six ranking avatars to their side's placeholder and clears their tags. Each click
     * handler reads the tag at click time, so updatePKProgress only has to set the tag, and a
     * blank tag makes the click do nothing. Because updatePKProgress calls this before filling, a
     * rank missing from the new data falls back to the placeholder.
     */
    fun initPKRanking() {
        val binding = pkBinding ?: return
        // 右侧排行榜 - 重置头像
        binding.ivRightRanking1.loadRightRankingAvatar("")
        binding.ivRightRanking2.loadRightRankingAvatar("")
        binding.ivRightRanking3.loadRightRankingAvatar("")
        binding.ivRightRanking1.tag = ""
        binding.ivRightRanking1.setOnSingleClickListener {
            val uid = binding.ivRightRanking1.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
        binding.ivRightRanking2.tag = ""
        binding.ivRightRanking2.setOnSingleClickListener {
            val uid = binding.ivRightRanking2.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
        binding.ivRightRanking3.tag = ""
        binding.ivRightRanking3.setOnSingleClickListener {
            val uid = binding.ivRightRanking3.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
        // 左侧排行榜 - 重置头像
        binding.ivLeftRanking1.loadLeftRankingAvatar("")
        binding.ivLeftRanking2.loadLeftRankingAvatar("")
        binding.ivLeftRanking3.loadLeftRankingAvatar("")
        binding.ivLeftRanking1.tag = ""
        binding.ivLeftRanking1.setOnSingleClickListener {
            val uid = binding.ivLeftRanking1.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
        binding.ivLeftRanking2.tag = ""
        binding.ivLeftRanking2.setOnSingleClickListener {
            val uid = binding.ivLeftRanking2.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
        binding.ivLeftRanking3.tag = ""
        binding.ivLeftRanking3.setOnSingleClickListener {
            val uid = binding.ivLeftRanking3.tag?.toString()
            if (!uid.isNullOrBlank()) {
                linkSeatListener?.onSelectListChange(arrayListOf(uid))
            }
        }
    }

    /**
     * Loads with Coil and shows the left-side ranking drawable both while loading and when loading
     * fails.
     */
    fun AppCompatImageView.loadLeftRankingAvatar(imageUrl: String) {
        load(imageUrl) {
            placeholder(R.drawable.icon_room_pk_seat_ranking_left)
            error(R.drawable.icon_room_pk_seat_ranking_left)
        }
    }

    /**
     * Right-side version of the left loader, using the right ranking drawable.
     */
    fun AppCompatImageView.loadRightRankingAvatar(imageUrl: String) {
        load(imageUrl) {
            placeholder(R.drawable.icon_room_pk_seat_ranking_right)
            error(R.drawable.icon_room_pk_seat_ranking_right)
        }
    }

    /**
     * Resets the clock to the start time and starts the countdown. If a countdown is already
     * running, only serverTime changes, and the running loop keeps its old end time.
     */
    fun setPKTime(startTime: Long, pkEndTime: Long) {
        serverTime = startTime
        startPKCountDown(startTime, pkEndTime)
    }

    /**
     * 展示PK结束计算视图，同一时间只执行一次
     */
    fun showEndCalculateView(){
        // Returns at once without a PK layout. At present the work it launches only hides the
        // countdown animation.
        val currentPkBinding = pkBinding ?: return
        // 确保只执行一次视图切换动画，防止重复触发
        if (endCalculateJob?.isActive == true){
            return
        }
        // 在生命周期作用域中启动协程执行视图切换
        endCalculateJob = context.findLifecycleOwner()?.lifecycleScope?.launch {
            currentPkBinding.svgaCountDown.visibility = View.INVISIBLE
        }
    }

    /**
     * Loops on a background dispatcher. Each tick it computes the milliseconds left from
     * serverTime, refreshes the label on the main thread, stops at zero, and otherwise waits one
     * second and adds 1000 to serverTime. For example, a start of 1,000,000 and an end of
     * 1,005,000 show 00:05 down to 00:00 over about five seconds.
     */
    fun startPKCountDown(startTime: Long, endTime: Long) {
        HLog.logError("PK", "------>startPKCountDown pkCountDownJob isActive = ${pkCountDownJob?.isActive}start time = ${startTime} end time = ${endTime}", Exception())
        // Keeps a single loop: a call made while one is active is ignored, including its new end
        // time.
        if (pkCountDownJob?.isActive == true) return
        pkCountDownJob?.cancel()
        pkCountDownJob = context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
            // A serverTime correction from a socket message is picked up on the next tick, because
            // the loop rereads the field each time.
            while (isActive) {
                val formattedDate = formatDateTime(serverTime)
                // Remaining time in milliseconds, never below zero, so a clock that has passed the
                // end time stops the loop on this tick.
                val countdown = (endTime - serverTime).toInt().coerceAtLeast(0)
                HLog.logWarn(
                    "TAG",
                    "--->serverTime = $serverTime" +
                            " -- endTime = $endTime -- countdown = $countdown"
                )

                // View updates have to run on the main thread; the loop itself runs on
                // Dispatchers.Default.
                withContext(Dispatchers.Main) {
                    refreshPKCountDown(serverTime, endTime)
                }
                // Checked after the refresh, so 00:00 is drawn before the loop ends.
                if (countdown <= 0) break
                delay(1000L)
                serverTime += 1000L
            }
            // Reached when the loop exits through the zero check.
            withContext(Dispatchers.Main) {
                showEndCalculateView()
            }
        }
    }

    /**
     * A seat counts as empty only if it has a model with no guest user and isClosed() is false. A
     * seat whose model is null fails the isClosed() == false test, so freshly reset seats are not
     * reported.
     */
    fun getEmptySeatPositions(): List<Int> {
        return seatViews.filter {
            it.getModel()?.content?.guest_user == null &&
            it.getModel()?.isClosed() == false
        }.map { it.getSeatPosition() }
    }

    /**
     * Skips seats with no user. For each remaining seat it writes the seat position into the seat
     * field of the user info object it gets back, which is what the camp filters in setPK8Seat
     * read.
     */
    fun getSeatedUsers(): List<BizUserInfo> {
        return seatViews.mapNotNull {
            it.getUserInfo()?.apply {
                seat = it.getSeatPosition()
            }
        }
    }

    /**
     * Returns null for a null or empty uid and for seats whose user has an empty uid. Otherwise it
     * returns the first seat in list order whose user uid is equal.
     */
    fun findSeatViewByUid(receiverUid: String?): RoomLinkSeatView? {
        if (TextUtils.isEmpty(receiverUid)){
            return null
        }
        if (seatViews.isNotEmpty()) {
            for (view in seatViews) {
                val userInfo = (view).getUserInfo()
                if (userInfo != null && !TextUtils.isEmpty(userInfo.uid)) {
                    if (TextUtils.equals(userInfo.uid, receiverUid)) return view
                }
            }
        }
        return null
    }

    /**
     * Stops here when position 100 is requested without the SVIP level the room config sets, which
     * defaults to 0. Otherwise it asks the view model to move, passing the listener's link id or
     * an empty string.
     */
    fun switchSeat(pos: Int) {
        if (interceptBossSeat(pos, roomInfo?.config?.unlockRoomBossSeat ?: 0)) return
        linkViewModel?.switchMicPos(pos, linkSeatListener?.getLinkId() ?: "")
    }

    /**
     * A null position never matches a seat, so it returns null just as an empty list does.
     */
    fun getSeatViewByPosition(position: Int?): AbsLinkSeatView? {
        if (seatViews.isEmpty()){
            return null
        } else {
            return seatViews.find {
                it.getSeatPosition() == position
            }
        }
    }

    /**
     * A null or empty list hides every line. Otherwise each line is shown when some bean has a
     * cpPosition equal to its cpSeatPos, using the first such bean, and is hidden otherwise.
     */
    fun updateCPLine(cpList: List<BizMsgLinkInfo.CPContentsBean>?) {
        if (cpList == null){
            hideCPLines()
            return
        }
        if (cpList.isEmpty()) {
            hideCPLines()
        } else {
            cpLineViews.forEach { lineView ->
                val bean = cpList.find { it.cpPosition == lineView.cpSeatPos }
                if (bean != null) {
                    lineView.visibility = View.VISIBLE
                    val url = bean.resource.url ?: ""
                    // Reuses an entity already decoded for this url. On a miss the line decodes
                    // from the url and stores the result under the same key.
                    val entity = SVGAEntityCache.get(url)
                    var playSvga = false
                    entity?.let {
                        playSvga = true
                        lineView.setVideoItem(entity)
                        lineView.startAnimation()
                    }
                    if (!playSvga){
                        lineView.decodeFromURLEntity(url, null, true, true, null, { _, video ->
                            SVGAEntityCache.put(url, video)
                        })
                    }

                } else {
                    lineView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always plays the link animation, from the cache or by decoding. The background is hidden at
     * cpLevel 0; otherwise the file extension of its url picks the SVGA view or the plain image
     * view.
     */
    fun updateCouple(bg: BizMsgLinkInfo.CoupleBg) {
        val cpLevel = bg.cpLevel
        val binding = coupleBinding ?: return
        val linkUrl = bg.cpLinkResource?.url ?: ""
        val linkEntity = SVGAEntityCache.get(linkUrl)
        if (linkEntity != null) {
            binding.svgaLink.setVideoItem(linkEntity)
            binding.svgaLink.startAnimation()
        } else {
            binding.svgaLink.decodeFromURLEntity(linkUrl, null, true, true, null, { _, video ->
                SVGAEntityCache.put(linkUrl, video)
            })
        }
        // Level 0 hides both background views, whatever the url is.
        if (cpLevel == 0) {
            binding.ivCoupleBg.setViewVisible(false)
            binding.svgaCoupleBg.setViewVisible(false)
        } else {
            val bgUrl = bg.cpBgResource?.url ?: ""
            if (isSvgaUrl(bgUrl)) {
                binding.ivCoupleBg.setViewVisible(false)
                binding.svgaCoupleBg.setViewVisible(true)
                val bgEntity = SVGAEntityCache.get(bgUrl)
                if (bgEntity != null) {
                    binding.svgaCoupleBg.setVideoItem(bgEntity)
                    binding.svgaCoupleBg.startAnimation()
                } else {
                    binding.svgaCoupleBg.decodeFromURLEntity(bgUrl, null, true, true, null, { _, video ->
                        SVGAEntityCache.put(bgUrl, video)
                    })
                }
            } else {
                binding.ivCoupleBg.setViewVisible(true)
                // Loads the raw nullable url into the image view.
                binding.ivCoupleBg.load(bg.cpBgResource?.url)
                binding.svgaCoupleBg.setViewVisible(false)
            }
        }
    }

    // 根据地址文件名判断是否为 svga 资源
    private fun isSvgaUrl(url: String): Boolean {
        // Only the part after the last slash is checked, and case is ignored. For example,
        // "bg/Heart.SVGA" gives true and "bg/heart.png" gives false.
        return url.substringAfterLast('/').lowercase(Locale.ROOT).endsWith(".svga")
    }

    /**
     * Hides every couple line of the current layout; the lines stay in the list.
     */
    fun hideCPLines() {
        cpLineViews.forEach { lineView -> lineView.visibility = View.GONE }
    }


    /**
     * Returns without a PK layout. It plays the VS animation once, resets the clock, hides the
     * countdown animation, and restores the normal text colour and font that refreshPKCountDown
     * switches to in the last ten seconds. It also reloads the plain slider and allows the upgrade
     * animation to play again.
     */
    fun startPKMode(startTime: Long, pkEndTime: Long) {
        val binding = pkBinding ?: return
        // 设置VS图片
        binding.ivPkImage.decodeFromAssets("svga_room_pk_vs.svga", null, 1)

        setPKTime(startTime, pkEndTime)

        // 隐藏倒计时 SVGA
        binding.svgaCountDown.visibility = View.INVISIBLE

        // 恢复初始文字颜色
        binding.tvPkTimeCountDown.run {
            setTextColor(
                ContextCompat.getColor(BizUtils.getContext(), com.melrilia.livo.R.color.pk_countdown_normal_text)
            )
            typeface = ResourcesCompat.getFont(BizUtils.getContext(), com.melrilia.livo.R.font.pk_countdown_normal_font)
        }

        // 重置PK标识位，让滑块动画可以正常执行
        binding.svgaSlider.decodeFromAssets("svga_room_pk_slider.svga", null)
        sliderPlayed = false
    }

    /**
     * Builds a new animator set on each accepted trigger and ignores triggers while one is
     * running.
     */
    fun playRightSweep(sweepView: AppCompatImageView, startX: Float, endX: Float) {
        // 检查动画是否已经运行，如果是则忽略本次触发
        if (rightSweepAnimator?.isRunning == true) return
        rightSweepAnimator = createSweepAnimator(sweepView, startX, endX)
        sweepView.visibility = View.VISIBLE
        rightSweepAnimator?.start()
    }

    /**
     * Same as playRightSweep, for the left sweep view.
     */
    fun playLeftSweep(sweepView: AppCompatImageView, startX: Float, endX: Float) {
        // 检查动画是否已经运行，如果是则忽略本次触发
        if (leftSweepAnimator?.isRunning == true) return
        sweepView.visibility = View.VISIBLE
        val cloneAnimation = createSweepAnimator(sweepView, startX, endX)
        leftSweepAnimator = cloneAnimation
        cloneAnimation.start()
    }

    /**
     * Negates both offsets in RTL so that the sweep moves the mirrored way. It moves linearly for
     * one second, and the set's duration of 1000 also applies to both child animators.
     */
    fun createSweepAnimator(
        sweepView: AppCompatImageView,
        startX: Float,
        endX: Float
    ): AnimatorSet {
        val rtl = BizUtils.isRtl()
        // In RTL the offsets are negated so the sweep moves toward the mirrored side.
        val startXRem = if (rtl) -startX else startX
        val endXRem = if (rtl) -endX else endX
        val moveAnimator = ObjectAnimator.ofFloat(
            sweepView,
            View.TRANSLATION_X,
            startXRem,
            endXRem
        ).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        // 透明度渐变动画
        val alphaAnimator = ObjectAnimator.ofFloat(
            sweepView,
            View.ALPHA,
            1f, 1f, 1f, 0f
        )
        return AnimatorSet().apply {
            duration = 1000
            interpolator = LinearInterpolator()
            playTogether(moveAnimator, alphaAnimator)
        }
    }

    /**
     * Cancels any pending hide and hides the view one second later, in the lifecycle scope of the
     * context. Nothing is hidden when there is no lifecycle owner.
     */
    fun delayLeftHideTailFlame(view: SVGAImageView) {
        leftFlameHideJob?.cancel()
        leftFlameHideJob = context?.let { it.findLifecycleOwner() }?.lifecycleScope?.launch {
            delay(1000L)
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Right-side version of delayLeftHideTailFlame.
     */
    fun delayRightHideTailFlame(view: SVGAImageView) {
        rightFlameHideJob?.cancel()
        rightFlameHideJob = context?.let { it.findLifecycleOwner() }?.lifecycleScope?.launch {
            delay(1000L)
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * The target is the left camp's share of the bar. It is clamped to 0.2..0.8 and animated over
     * one second, or applied at once when forcedMove is true. A new call takes over from a running
     * animation at the bar's current position.
     */
    fun animateProgress(targetProgress: Float, forcedMove: Boolean = false) {
        val binding = pkBinding ?: return
        val clLeftProgress = binding.clRightProgress
        val vLeftProgress = binding.vLeftProgress
        val vRightProgress = binding.vRightProgress
        val dividerWhiteSvga = binding.svgaSlider // 白色分割竖线

        val flameLeft = binding.svgaLeftTailFlame
        val flameRight = binding.svgaRightTailFlame
        // Width of the clRightProgress container, held in clLeftProgress. Every translation below
        // scales with it.
        val totalWidth = clLeftProgress.width.toFloat()

        // Returns before layout, leaving progress as it was.
        if (totalWidth <= 0) return

        val rtl = BizUtils.isRtl()

        // Moves both bar views, the divider and the flames for a share value. In LTR with a width
        // of 600 and a value of 0.6, the left view shifts by -240, the right view by +360 and the
        // divider to -240 plus half its width. In RTL the signs are mirrored.
        fun applyProgressTranslation(
            totalWidth: Float,
            isRtl: Boolean,
            leftView: View,
            rightView: View,
            dividerSvga: SVGAImageView,
            flameLeft: SVGAImageView,
            flameRight: SVGAImageView,
            value: Float
        ) {
            // 1. 计算实际像素位移 (从中间 0 位置点分配)
            val actualLeftW = (1f - value) * totalWidth
            val actualRightW = value * totalWidth

            if (!isRtl) {
                // 左侧 View：向左移动多出来的部分
                leftView.translationX = -actualLeftW
                // 右侧 View：向右填充空缺的部分
                rightView.translationX = actualRightW
                // 分割线：跟随左侧 View 的右边缘
                dividerSvga.translationX = (-actualLeftW + dividerSvga.width / 2)

                flameLeft.translationX = -actualLeftW
                // The right flame sits one flame width to the right of the left flame, so the two
                // meet at the divider.
                flameRight.translationX = (-actualLeftW + flameRight.width)
            } else {
                // 阿语逻辑起始点处于 totalWidth
                leftView.translationX = actualLeftW
                rightView.translationX = -actualRightW
                // 分割线：从中间对称位置移动
                dividerSvga.translationX = actualLeftW - dividerSvga.width / 2
                // 阿语模式：火焰对齐到分割线处
                flameLeft.translationX = actualLeftW
                // In RTL the right flame is placed one flame width to the left of the divider.
                flameRight.translationX = actualLeftW - flameRight.width // 向左延伸
            }
        }

        // 1. 限制最大差距在 0.2 到 0.8 之间 (防止白条跑出视野)
        val targetVal = targetProgress.coerceIn(0.2f, 0.8f)
        // Inverts the left view's translation to find the value shown now. In LTR the translation
        // is -(1 - v) * width, so (width - (1 - v) * width) / width gives back v.
        val currentVal = if (progressAnimator?.isRunning == true) {
            val currentTx = vLeftProgress.translationX
            val renL = if (!rtl) -currentTx else currentTx
            (totalWidth - renL) / totalWidth
        } else {
            progress
        }

        // Cancelling an Android animator also calls its onAnimationEnd, so progress takes the old
        // target here. The start value was already captured above.
        progressAnimator?.cancel()

        if (forcedMove) {
            applyProgressTranslation(totalWidth, rtl, vLeftProgress, vRightProgress, dividerWhiteSvga, flameLeft, flameRight, targetVal)
            progress = targetVal
            return
        }

        // Only the end listener stores the result, so progress keeps the settled value until the
        // animation finishes or is cancelled.
        progressAnimator = ValueAnimator.ofFloat(currentVal, targetVal).apply {
            duration = 1000 // 1秒过渡
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val v = it.animatedValue as Float
                applyProgressTranslation(totalWidth, rtl, vLeftProgress, vRightProgress, dividerWhiteSvga, flameLeft, flameRight, v)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 2. 动画结束后，更新 progress
                    progress = targetVal
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * True only when the id is not empty and equals the current user's uid.
     */
    fun isCaptain(captainId: String?): Boolean {
        if (TextUtils.isEmpty(captainId)) {
            return false
        } else {
            val myUid = BizUtils.uid
            return TextUtils.equals(myUid, captainId)
        }
    }
    /**
     * Builds a new formatter on each call, using the device's default time zone.
     */
    fun formatDateTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = Date(timestamp)
        return dateFormat.format(date)
    }

    /**
     * For code "1" with a time field, the new time replaces serverTime unless it is equal. The
     * countdown loop reads the field on its next tick, so the label jumps to the server's
     * remaining time. Every other code is ignored.
     */
    override fun onMessage(code: String, msg: String) {
        when (code) {
            "1" -> {
                //time字段
                val jsonObject = JSONObject(msg)
                if (jsonObject.has("time")) {
                    val newTime = jsonObject.getLong("time")
                    if (newTime == serverTime) return
                    serverTime = newTime
                }
            }
        }
    }
    /**
     * Does nothing when there is no initiator or the initiator is not seated. Otherwise the seat
     * handles the action and its callback result goes to the listener.
     */
    fun handleInteractiveAction(interactiveInfo: RoomInteractiveMessageData) {
        val initiator = interactiveInfo.initiator ?: return
        val seatView = findSeatViewByUid(initiator) ?: return
        seatView.onInteractiveAction(interactiveInfo) {
            linkSeatListener?.onInteractiveAction(it)
        }
    }
    /**
     * Handles only seat views and returns when isFastClick(500L) reports a fast click. When the
     * user is already seated, cannot speak, and taps an empty seat, it switches seats. Every other
     * case, including taps on occupied seats, goes to the listener with the seat's user, or null,
     * and the position.
     */
    override fun onClick(v: View?) {
        v ?: return
        if (v is RoomLinkSeatView) {
            if (isFastClick(500L)) return
            val canSpeak = linkSeatListener?.isSpeakAllowed() == true
            val myPos = findSeatViewByUid(BizUtils.uid)
            if (
                v.getUserInfo() == null &&
                !canSpeak &&
                myPos != null
            ) {
                Zlog.info("Room", "普通用户切换位置")
                switchSeat(v.getSeatPosition())
            } else {
                linkSeatListener?.onUserSeatChange(v.getUserInfo(),v.getSeatPosition())
            }
        }
    }

    /**
     * Registers the socket observer before the null check, then shows the root view in the room's
     * layout direction. With a FragmentActivity context it gets the link view model at activity
     * scope, replaces the activity's observers on its two results, and then stores the model.
     */
    override fun onCreate() {
        linkBinding = RoomLinkViewBinding.inflate(LayoutInflater.from(context), null, false)
        SocketObserveManager.addObserver(this)
        val binding = linkBinding ?: return
        setContentView(binding.root)
        setViewRtl(binding.root)
        (context as? FragmentActivity)?.let { activity ->
            val viewModel = ViewModelProvider(activity).get(RoomLinkVM::class.java)
            // Removes every observer the activity owns on these two results, so running onCreate
            // again for the same activity does not stack observers.
            viewModel.linkInfo.removeObservers(activity) //清除所有的观察者
            viewModel.micPosResult.removeObservers(activity)
            //联麦位置信息
            viewModel.linkInfo.observe(activity) { model ->
                model.getOrNull()?.let { info ->
                    linkSeatListener?.onLinkInfoChange(info)
                    Zlog.info("Room", "-------->onGetMicList = $info")
                }
            }
            // Shows a failed seat switch as a short toast with the error message; successes show
            // nothing.
            viewModel.micPosResult.observe(activity) { model ->
                model.exceptionOrNull()?.message?.let { message ->
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
            this@RoomSeatManager.linkViewModel = viewModel
        }

    }



    /**
     * Asks the view model to end the room link, then drops the seat views and the listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        linkViewModel?.destroyRoomLink(getLiveId())
        seatViews.clear()
        linkSeatListener = null
    }

    /**
     * Clears the seat views and the listener like onDestroy, but does not end the link. It also
     * empties the shared SVGA cache and unregisters the socket observer.
     */
    override fun detachContext() {
        seatViews.clear()
        linkSeatListener = null
        SVGAEntityCache.clearAll()
        SocketObserveManager.removeObserver(this)
    }

    /**
     * The result comes back through the linkInfo observer set in onCreate; reSync defaults to 0.
     */
    fun requestMicList(reSync: Int = 0){
        linkViewModel?.loadSeatData(getLiveId(), reSync)
    }

    /**
     * Applies each entry to the seat holding its uid and skips uids that are not seated.
     */
    fun updateGiftCountChange(giftCountChangeInfo: RoomGiftCountChangeMsgInfo) {
        if (!giftCountChangeInfo.contents.isNullOrEmpty()) {
            giftCountChangeInfo.contents?.forEach {
                findSeatViewByUid(it.uid)?.setGiftCount(it)
            }
        }
    }

    fun updateVisibility(visible: Boolean) {}

    /**
     * Three rows of five seats, at positions 1..15, and twelve couple lines numbered 1..12, four
     * per row. It has no host or boss seat.
     */
    fun set15Seat() {
        Zlog.info("Room", "-------->set15Seat")
        val binding = linkBinding ?: return
        binding.clRoot.removeAllViews()
        val view = RoomLinkViewSeatFree15Binding.inflate(
            LayoutInflater.from(binding.clRoot.context),
            binding.clRoot,
            true
        )
        seatViews.clear()
        seatViews.add(view.includeSeatsRow0.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow0.roomLink5Seat5)

        seatViews.add(view.includeSeatsRow1.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow1.roomLink5Seat5)

        seatViews.add(view.includeSeatsRow2.roomLink5Seat1)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat2)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat3)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat4)
        seatViews.add(view.includeSeatsRow2.roomLink5Seat5)
        for (i in seatViews.indices) {
            val seat = seatViews[i]
            seat.setOnClickListener(this)
            seat.setSeatListener(seatListener)
            seat.setSeatPosition(i + 1)
            seat.setModel(null)
        }
        cpLineViews.clear()
        cpLineViews.add(view.includeSeatsRow0.cpLine1)
        cpLineViews.add(view.includeSeatsRow0.cpLine2)
        cpLineViews.add(view.includeSeatsRow0.cpLine3)
        cpLineViews.add(view.includeSeatsRow0.cpLine4)

        cpLineViews.add(view.includeSeatsRow1.cpLine1)
        cpLineViews.add(view.includeSeatsRow1.cpLine2)
        cpLineViews.add(view.includeSeatsRow1.cpLine3)
        cpLineViews.add(view.includeSeatsRow1.cpLine4)

        cpLineViews.add(view.includeSeatsRow2.cpLine1)
        cpLineViews.add(view.includeSeatsRow2.cpLine2)
        cpLineViews.add(view.includeSeatsRow2.cpLine3)
        cpLineViews.add(view.includeSeatsRow2.cpLine4)
        cpLineViews.forEachIndexed { index, cpLineView ->
            cpLineView.cpSeatPos = index + 1
        }
    }

    companion object {
        /**
         * 老板位需要达到指定 SVIP 等级，未达到时弹窗提示并拦截
         * @param pos 目标座位位置
         * @param svipLimit 解锁老板位所需的 SVIP 等级
         * @return 被拦截返回true
         */
        fun interceptBossSeat(pos: Int, svipLimit: Int): Boolean {
            // Only position 100 is checked. For example, with a limit of 3 and svip 2 it shows the
            // SVIP dialog and returns true, while svip 3 passes. The dialog appears only when the
            // top activity is a FragmentActivity, but the move is blocked either way.
            if (pos == 100 && BizUtils.svip < svipLimit) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
                    val dialog = NotReachedSVIPDialog()
                    dialog.level = svipLimit
                    dialog.message = StringUtils.getStringRes(R.string.room_boss_seat_svip_limit, svipLimit)
                    dialog.show(activity.supportFragmentManager, "NotReachedSVIPDialog")
                }
                return true
            }
            return false
        }
    }

    /**
     * 更新礼物统计数量
     * @param info 包含礼物统计信息的对象，包含用户ID和收到礼物数量等数据
     */
    fun updateGiftCounts(info: RoomGiftCount) {
        // When an entry names a seat, it is applied only if the user's seat has that position; for
        // example, a user at 3 with an entry for seat 5 is skipped. Entries with no seat go to
        // whichever seat holds the uid.
        info.receiveGiftCounts?.forEach {
            // 寻找与用户ID匹配的座位
            val seatView = findSeatViewByUid(it.uid)
            seatView?.let { view ->
                if (it.seat != null) {
                    if (it.seat == view.getSeatPosition()){
                        // 找到匹配的座位后，设置该座位的礼物统计信息
                        view.setGiftStarCountByBean(it)
                    }
                } else {
                    view.setGiftStarCountByBean(it)
                }
            }
        }
    }

    /**
     * 设置指定位置座位的发言状态
     * @param isSpeaking 是否处于发言状态，true表示发言中，false表示静音
     * @param seatPosition 需要设置的座位位置
     */
    fun setSpeakingBySeat(isSpeaking: Boolean, seatPosition: Int){
        // 获取指定位置的座位视图
        val seat = getSeatViewByPosition(seatPosition)
        // 将座位视图转换为RoomLinkSeatView类型（如果类型匹配），如果类型不匹配则为null
        val seatView = seat as? RoomLinkSeatView
        // 更新该座位的发言状态
        seatView?.onSpeakingChanged(isSpeaking)
    }

    /**
     * 根据用户ID设置对应座位的说话状态
     * @param isSpeaking 是否处于说话状态
     * @param uid 要设置说话状态的用户ID，如果为"0"则表示当前用户
     */
    fun setSpeakingByUid(isSpeaking: Boolean, uid: String?){
        // Returns for a null or empty uid. The special uid "0" is resolved to the current user's
        // seat.
        if (TextUtils.isEmpty(uid)){
            return
        }
        // 查找指定UID的座位视图
        val seatView = if (uid == "0") findSeatViewByUid(BizUtils.uid) else findSeatViewByUid(uid)
        // 更新查找到的座位视图的说话状态
        seatView?.onSpeakingChanged(isSpeaking)
    }

    /**
     * 应用指定类型的座位布局
     * @param ruleMode 房间模式
     * @param linkContents 联麦座位内容列表
     * @param needLoadPKSeat 是否需要加载PK座位布局
     * @param seatVersion 座位布局版本号
     * @param hasPKInfo 是否包含PK信息
     * @param isInShowPKResult 是否在显示PK结果
     */
    fun applySeats(ruleMode: String?, linkContents: List<BizMsgLinkInfo.ContentsBean>, needLoadPKSeat:Boolean, seatVersion: String, hasPKInfo: Boolean = true, isInShowPKResult: Boolean = false){

        // Mode "2" gives the host layouts, "3" the couple layout, "4" PK, and anything else,
        // including null, the free layouts. Outside PK the PK background is cleared unless a PK
        // result is showing. The version and mode are stored only after the builder runs, so each
        // builder's equality check compares against the previous call.
        when (ruleMode) {
            "2" -> {
                if (!isInShowPKResult) roomInfo?.feed?.pkBgImage = ""
                setHostLayout(linkContents.size, seatVersion)
                this.seatVersion = seatVersion
                pkMode = ruleMode ?: "1"

            }
            "3" -> {
                if (!isInShowPKResult) roomInfo?.feed?.pkBgImage = ""
                setCouple2Seat(seatVersion)
                this.seatVersion = seatVersion
                pkMode = ruleMode ?: "1"
            }
            "4" -> {
                setPK8Seat(needLoadPKSeat, hasPKInfo, seatVersion)
                this.seatVersion = seatVersion
                pkMode = ruleMode ?: "1"
            }
            else -> {
                if (!isInShowPKResult) roomInfo?.feed?.pkBgImage = ""
                setSeatLayout(linkContents.size, seatVersion)
                this.seatVersion = seatVersion
                pkMode = ruleMode ?: "1"
            }
        }
    }

    /**
     * 检查当前是否处于PK模式
     * @return 如果当前在PK模式下返回true，否则返回false
     */
    fun isPKMode(): Boolean{
        // True only after applySeats ran with rule mode "4".
        return pkMode == "4"
    }

    /**
     * Counts whole seconds, so 65,432 ms left shows 01:05. From 00:10 down it shows the countdown
     * animation and switches to the warning colour and font, which only startPKMode restores. At
     * 00:00 it starts the end view.
     */
    fun refreshPKCountDown(startTime: Long, endTime: Long) {
        val duration = ((endTime - startTime) / 1000).coerceAtLeast(0L)
        val minutes = (duration / 60).toInt()
        val seconds = (duration % 60).toInt()
        val binding = pkBinding ?: return
        binding.tvPkTimeCountDown.text =
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        if (minutes == 0 && seconds <= 10) {
            // 显示倒计时 SVGA
            binding.svgaCountDown.visibility = View.VISIBLE
            // 切换倒计时文字颜色和字体

            binding.tvPkTimeCountDown.apply {
                setTextColor(
                    ContextCompat.getColor(BizUtils.getContext(), com.melrilia.livo.R.color.pk_countdown_warning_text)
                )
                typeface = ResourcesCompat.getFont(BizUtils.getContext(), com.melrilia.livo.R.font.pk_countdown_warning_font)
            }
        }

        // The countdown loop also calls showEndCalculateView after it breaks. The endCalculateJob
        // check stops a second run only while the first job is active.
        if (minutes == 0 && seconds == 0) {
            showEndCalculateView()
        }
    }

    /**
     * Unless inStartCountDown is set, the clock restarts from the bean's current and end times; a
     * missing end time falls back to now, which shows 00:00. The rest is posted to the left bar
     * view so it runs after layout.
     */
    fun updatePKProgress(pkProgressInfo: RoomPKProgressBean, inStartCountDown: Boolean = false) {
        val binding = pkBinding ?: return
        if (!inStartCountDown){
            //PK结束时间
            setPKTime(pkProgressInfo.currentTime ?: System.currentTimeMillis(),pkProgressInfo.endTime ?: System.currentTimeMillis())

        }

        binding.vLeftProgress.post {
            // 使用实时分数计算进度
            val leftScore = pkProgressInfo.campScore?.left?.score ?: 0L
            val rightScore = pkProgressInfo.campScore?.right?.score ?: 0L
            // Left share of the total. For example, 300 to 100 gives 0.75, and when both scores
            // are 0 the bar stays centred at 0.5.
            val totalScore = rightScore + leftScore.toFloat()
            val rawProgressArc = if (totalScore == 0f) 0.5f else leftScore.toFloat() / totalScore
            // Difference from the last settled share, not from the bar's live position.
            val diff = progress -rawProgressArc

            // 检查左右方分数是否变更，变更则播放尾焰动画
            if (pkProgressInfo.scoreChange?.inRightScoreChange() == true) {
                binding.svgaRightTailFlame.visibility = View.VISIBLE
                delayRightHideTailFlame(binding.svgaRightTailFlame)
                // The sweep runs from 0 across the right side's share of the bar width, minus 10
                // dp, toward the divider. With a width of 600 and a share of 0.75, that is -150 px
                // plus 10 dp.
                playRightSweep(
                    binding.ivRightProgressSweep,
                    0f,
                    -binding.vRightProgress.width * (1 - rawProgressArc.coerceIn(0.2f, 0.8f)) + 10.dpToPxInt()
                ) // 播放右方分数区域的流光效果
            }
            if (pkProgressInfo.scoreChange?.inLeftScoreChange() == true) {
                binding.svgaLeftTailFlame.visibility = View.VISIBLE
                delayLeftHideTailFlame(binding.svgaLeftTailFlame)
                // The left sweep runs to the left share of the same width minus 10 dp; with 600
                // and 0.75, that is 450 px minus 10 dp.
                playLeftSweep(
                    binding.ivLeftProgressSweep,
                    0f,
                    binding.vRightProgress.width * (rawProgressArc.coerceIn(0.2f, 0.8f)) - 10.dpToPxInt()
                ) // 播放左方分数区域的流光效果
            }


            // 差值大于 0.1 时播放一次升级动画
            if (abs(diff) >= 0.1 && !sliderPlayed) {
                binding.svgaSlider.decodeFromAssets("svga_room_pk_slider_upgrade.svga", null)
                sliderPlayed = true
            }
            animateProgress(rawProgressArc)
            // 更新分数数字显示
            binding.tvLeftGiftCount.text = leftScore.toString()
            binding.tvRightGiftCount.text = rightScore.toString()
            val topUsersLeft: List<RoomPKProgressBean.RoomPKRankingUser> = pkProgressInfo.campScore?.left?.topUsers ?: emptyList()
            val topUsersRight: List<RoomPKProgressBean.RoomPKRankingUser> = pkProgressInfo.campScore?.right?.topUsers ?: emptyList()
            val mostLeftUsers = topUsersLeft.take(3) //获取前三的用户
            val mostRightUsers = topUsersRight.take(3) //获取前三的用户
            // Clears all six avatars, then fills the top three per side in order; entries after
            // the third are ignored.
            initPKRanking()
            mostLeftUsers.forEachIndexed { index, contentsBean ->
                when(index){
                    0 -> {
                        binding.ivLeftRanking1.loadLeftRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivLeftRanking1.tag = contentsBean.uid
                    }

                    1 -> {
                        binding.ivLeftRanking2.loadLeftRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivLeftRanking2.tag = contentsBean.uid
                    }

                    2 -> {
                        binding.ivLeftRanking3.loadLeftRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivLeftRanking3.tag = contentsBean.uid
                    }
                }
            }
            mostRightUsers.forEachIndexed { index, contentsBean ->
                when(index){
                    0 -> {
                        binding.ivRightRanking1.loadRightRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivRightRanking1.tag = contentsBean.uid
                    }

                    1 -> {
                        binding.ivRightRanking2.loadRightRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivRightRanking2.tag = contentsBean.uid
                    }

                    2 -> {
                        binding.ivRightRanking3.loadRightRankingAvatar(contentsBean.avatar ?: "")
                        binding.ivRightRanking3.tag = contentsBean.uid
                    }
                }
            }
        }
    }

    // The seats follow the app's layout direction.
    private fun setViewRtl(view: View) {
        view.layoutDirection = if (BizUtils.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Ignores a null bean and a position that no seat in the current layout has.
     */
    fun setSeatModel(contentsBean: BizMsgLinkInfo.ContentsBean?) {
        if (contentsBean == null)return
        getSeatViewByPosition(contentsBean.position)?.setModel(contentsBean)

    }

}
