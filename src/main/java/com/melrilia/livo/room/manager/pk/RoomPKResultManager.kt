/*
 * Shows the end-of-PK result panel in a room and drives what the host and the other side can do
 * once a PK ends. onCreate inflates the layout, hides the result group and starts collecting the
 * restart result from the activity-scoped RoomPKVM. displayPKResult then fills the panel from a
 * RoomPKProgressBean: winner animations, score bar, seat snapshot and top-three avatars. It also
 * shows different buttons depending on whether the listener reports the user as the PK initiator.
 * The initiator can restart, which goes through a confirmation dialog to RoomPKVM.startPk, or
 * quit, which sends a socket notice. Everyone else gets a 10-second countdown that closes the
 * panel. countdownToken is shared by displayPKResult and hideResult so that a countdown from an
 * earlier display or an already-closed panel stops touching the views.
 */
package com.melrilia.livo.room.manager.pk

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.request.retrofit.launchOnLifecycle
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.utils.decodeFromAssetsNoVisible
import com.melrilia.livo.biz.link.data.RoomPKProgressBean
import com.melrilia.livo.biz.link.data.RoomPKResultCloseNotify
import com.melrilia.livo.databinding.RoomPkResultViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.room.dialog.pk.RoomPKFaqDialog
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.pk.vm.RoomPKVM
import com.melrilia.livo.room.view.RoomLinkPKSeatView
import com.melrilia.livo.room.view.RoomLinkSeatView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * PK结果显示管理器
 *
 * 负责PK结果的显示、倒计时和自定义退出功能
 */
class RoomPKResultManager(ctx: Context?) : RoomBaseManager(ctx) {

    companion object {
        const val tagName = "RoomPKStartManager"

        fun newInstance(ctx: Context?): RoomPKResultManager {
            return RoomPKResultManager(ctx)
        }
    }

    /**
     * Null until onCreate runs; every public entry point returns early while it is null, so
     * onCreate must come before displayPKResult.
     */
    private var binding: RoomPkResultViewBinding? = null
    /**
     * Obtained from the FragmentActivity's ViewModelProvider, so it is shared with other users of
     * RoomPKVM in the same activity. It stays null when the context is not a FragmentActivity, and
     * in that case a confirmed restart does nothing.
     */
    private var viewModel: RoomPKVM? = null
    /**
     * Set to true by displayPKResult. It becomes false again through hideResult or a successful
     * restart result.
     */
    var isResultShowing = false
        private set
    /**
     * Generation counter for the non-initiator countdown. Each display increments it and captures
     * the new value, and each hide increments it too. For example, display gives token 1; the user
     * taps quit, so hideResult makes it 2. The countdown's later completion then sees 1 != 2 and
     * does not call hideResult a second time.
     */
    private var countdownToken = 0

    // PK结果界面交互回调
    interface PKResultListener {
        /**
         * Called only from hideResult when needLoadInfo is true, so dismissWithoutReload and a
         * successful restart never trigger it.
         */
        fun onResultClosed()
        /**
         * Receives the uid stored in a ranking avatar's tag, and only when that tag is a non-blank
         * String.
         */
        fun onRankingUserClick(uid: String)
        /**
         * Decides which buttons appear and whether the countdown runs; with no listener set the
         * user is treated as not the initiator.
         */
        fun isPkInitiator(): Boolean // 是否是PK发起者
    }

    /**
     * Cleared in detachContext, after which none of the callbacks above are delivered.
     */
    var listener: PKResultListener? = null
        private set

    fun setPKResultListener(listener: PKResultListener?) {
        this.listener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val binding = RoomPkResultViewBinding.inflate(LayoutInflater.from(getContext()), null, false)
        this.binding = binding
        setContentView(binding.root)
        // The result group stays GONE until displayPKResult makes it visible.
        binding.includeResult.root.visibility = View.GONE

        (getContext() as? FragmentActivity)?.let { activity ->
            viewModel = ViewModelProvider(activity).get(RoomPKVM::class.java)
            // Each startResult emission re-enables the restart button and hides its spinner
            // whatever the outcome, undoing what the confirmation's positive click set.
            activity.launchOnLifecycle({
                viewModel?.startResult?.collect { result ->
                    binding.includeResult.tvPkAgain.isEnabled = true
                    binding.includeResult.pbRestartLoading.visibility = View.GONE
                    // On success the panel is closed and the result animations cleared, without
                    // calling onResultClosed as hideResult would.
                    result.onSuccess {
                        isResultShowing = false
                        binding.includeResult.root.visibility = View.GONE
                        binding.includeResult.svgaLeftResult.clear()
                        binding.includeResult.svgaRightResult.clear()
                    }
                    // On failure the panel stays open and the error message, or an empty string,
                    // is toasted.
                    result.onFailure {
                        showToast(it.message.orEmpty())
                    }
                }
            })
        }
    }

    /**
     * 更新进度条与svga滑块位置
     */
    fun updateProgressSlider(targetProgress: Float) {
        val binding = this.binding ?: return
        val processRight = binding.includeResult.vRightProgress
        val processLeft = binding.includeResult.vLeftProgress
        val valueSvga = binding.includeResult.svgaSliderStatic

        // 显示滑块
        valueSvga.visibility = View.VISIBLE

        // RTL is read once here, outside the posted block.
        val isRtl = BizUtils.isRtl()
        // Posting waits until the next layout pass, because right after the panel becomes VISIBLE
        // the progress view can still report a width of 0.
        valueSvga.post {
            updateSliderPosition(processRight, targetProgress, isRtl, processLeft, valueSvga)
        }
    }

    /**
     * 按进度平移左侧进度条与滑块，进度限制在 0.2 ~ 0.8 之间
     */
    private fun updateSliderPosition(
        container: View,
        progress: Float,
        isRtl: Boolean,
        blue: View,
        divider: AppCompatImageView
    ) {
        // The right progress view's width is the full span of the bar. If it is still 0, the call
        // returns and the previous translation is kept.
        val width = container.width.toFloat()
        if (width <= 0f) {
            return
        }
        // Example: width 400 and progress 0.75 give offset (1 - 0.75) * 400 = 100. A progress of
        // 0.95 is clamped to 0.8, giving offset 80, so neither side's bar fully disappears.
        val offset = (1f - progress.coerceIn(0.2f, 0.8f)) * width
        if (!isRtl) {
            val translation = -offset
            blue.translationX = translation
            // The slider is moved with the bar and shifted by half its own width, which is integer
            // division before being added to the float.
            divider.translationX = translation + divider.width / 2
        } else {
            // In RTL the bar moves the opposite way, and the half-width shift is subtracted
            // instead of added.
            blue.translationX = offset
            divider.translationX = offset - divider.width / 2
        }
    }

    /**
     * 重置排行榜头像并绑定点击事件
     */
    private fun initPKRanking() {
        // Resets all six slots before new data is applied, so uids and avatars from an earlier
        // result are not shown or clickable when the new list is shorter.
        val binding = this.binding ?: return
        val viewBinding = binding.includeResult
        // Each slot is reset by loading an empty URL, so the side's placeholder icon is set as the
        // request starts. The tag is cleared to "" so clicks are ignored.
        loadRightRankingAvatar(viewBinding.ivRightRanking1, "")
        loadRightRankingAvatar(viewBinding.ivRightRanking2, "")
        loadRightRankingAvatar(viewBinding.ivRightRanking3, "")
        viewBinding.ivRightRanking1.tag = ""
        viewBinding.ivRightRanking2.tag = ""
        viewBinding.ivRightRanking3.tag = ""
        // Listeners are set again on every display, and each click reads the current tag at click
        // time.
        viewBinding.ivRightRanking1.setOnSingleClickListener {
            notifyRankingUser(it)
        }
        viewBinding.ivRightRanking2.setOnSingleClickListener {
            notifyRankingUser(it)
        }
        viewBinding.ivRightRanking3.setOnSingleClickListener {
            notifyRankingUser(it)
        }

        loadLeftRankingAvatar(viewBinding.ivLeftRanking1, "")
        loadLeftRankingAvatar(viewBinding.ivLeftRanking2, "")
        loadLeftRankingAvatar(viewBinding.ivLeftRanking3, "")
        viewBinding.ivLeftRanking1.tag = ""
        viewBinding.ivLeftRanking2.tag = ""
        viewBinding.ivLeftRanking3.tag = ""
        viewBinding.ivLeftRanking1.setOnSingleClickListener {
            notifyRankingUser(it)
        }
        viewBinding.ivLeftRanking2.setOnSingleClickListener {
            notifyRankingUser(it)
        }
        viewBinding.ivLeftRanking3.setOnSingleClickListener {
            notifyRankingUser(it)
        }
    }

    /**
     * 通知用户点击事件
     */
    private fun notifyRankingUser(view: View) {
        // A null, non-String or blank tag means an empty slot, and the click is dropped.
        view.tag?.let {
            if (it is String && it.isNotBlank()) {
                listener?.onRankingUserClick(it)
            }
        }
    }

    /**
     * 加载左边的头像
     */
    private fun loadLeftRankingAvatar(view: AppCompatImageView, url: String) {
        // Uses Coil's shared loader. The placeholder and error drawables are the same left-side
        // icon, so a missing or failed avatar shows the default.
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .placeholder(R.drawable.icon_room_pk_seat_ranking_left)
            .error(R.drawable.icon_room_pk_seat_ranking_left)
            .build()
        loader.enqueue(request)
    }

    /**
     * 加载右边的头像
     */
    private fun loadRightRankingAvatar(view: AppCompatImageView, url: String) {
        // Same as the left loader, but with the right-side default icon.
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .placeholder(R.drawable.icon_room_pk_seat_ranking_right)
            .error(R.drawable.icon_room_pk_seat_ranking_right)
            .build()
        loader.enqueue(request)
    }

    /**
     * 隐藏PK结果界面
     */
    fun hideResult(needLoadInfo: Boolean = true) {
        // The flag is reset and the token bumped before the binding check, so a pending countdown
        // is invalidated even when there is no view.
        isResultShowing = false
        countdownToken++
        val binding = this.binding ?: return
        binding.includeResult.root.visibility = View.GONE
        // needLoadInfo is false only through dismissWithoutReload.
        if (needLoadInfo) {
            listener?.onResultClosed()
        }
        // Clears the winner animations so they do not keep playing on a hidden panel.
        binding.includeResult.svgaLeftResult.clear()
        binding.includeResult.svgaRightResult.clear()
    }

    /**
     * 显示PK结果
     */
    fun displayPKResult(info: RoomPKProgressBean) {
        val binding = this.binding ?: return
        isResultShowing = true
        // A new token invalidates any countdown still running from a previous display.
        val token = ++countdownToken

        // 检查是否是PK发起者
        val isPkInitiator = listener?.isPkInitiator() ?: false
        // The exp_user value "1" is for the initiator and "2" for everyone else; the quit buttons
        // use the same coding for click_user.
        EventAgentWrapper.instance.trackEventPairs("PK_end_page_expo", Pair("exp_user", if (isPkInitiator) "1" else "2"))

        binding.includeResult.root.visibility = View.VISIBLE
        if (BizUtils.isRtl()) {
            binding.includeResult.ivSeatContent.scaleX = -1f
        }
        binding.includeResult.vPkBg.setBackgroundResource(R.drawable.bg_room_pk_seat_content_result)
        binding.includeResult.clPkResult.visibility = View.VISIBLE
        binding.includeResult.ivPkImageStatic.visibility = View.VISIBLE
        // An isWinner of 0 or a missing value gives a draw animation (red on the left, blue on the
        // right), 1 gives victory, and any other value gives fail.
        val svgaLeft = when (info.campScore?.left?.isWinner ?: 0) {
            0 -> "svga_room_pk_result_red_draw.svga"
            1 -> "svga_room_pk_result_victory.svga"
            else -> "svga_room_pk_result_fail.svga"
        }
        val svgaRight = when (info.campScore?.right?.isWinner ?: 0) {
            0 -> "svga_room_pk_result_blue_draw.svga"
            1 -> "svga_room_pk_result_victory.svga"
            else -> "svga_room_pk_result_fail.svga"
        }
        binding.includeResult.svgaLeftResult.decodeFromAssetsNoVisible(svgaLeft, null, 1)
        binding.includeResult.svgaRightResult.decodeFromAssetsNoVisible(svgaRight, null, 1)

        // 根据当前用户是否是PK发起者显示不同的按钮
        if (isPkInitiator) {
            binding.includeResult.tvPkAgain.visibility = View.VISIBLE
            binding.includeResult.tvPkQuit.visibility = View.VISIBLE
            binding.includeResult.tvPkCustomQuit.visibility = View.GONE
        } else {
            binding.includeResult.tvPkCustomQuit.visibility = View.VISIBLE
            binding.includeResult.tvPkAgain.visibility = View.GONE
            binding.includeResult.tvPkQuit.visibility = View.GONE
        }

        val leftScore = info.campScore?.left?.score ?: 0L
        val rightScore = info.campScore?.right?.score ?: 0L
        // Adding a Float to a Long produces a Float total. Example: left 300 and right 100 give
        // total 400, so progress is 300 / 400 = 0.75.
        val total = rightScore + leftScore.toFloat()
        // Both scores at zero would divide by zero, so an even 0.5 split is used instead.
        val progress = if (total == 0f) 0.5f else leftScore.toFloat() / total
        updateProgressSlider(progress)
        binding.includeResult.tvLeftGiftCount.text = "$leftScore"
        binding.includeResult.tvRightGiftCount.text = "$rightScore"

        val listLeft = info.campScore?.left?.topUsers ?: emptyList()
        val listRight = info.campScore?.right?.topUsers ?: emptyList()

        // 恢复座位状态
        val listSeats = listOf<RoomLinkSeatView>(
            binding.includeResult.seat1,
            binding.includeResult.seat2,
            binding.includeResult.seat3,
            binding.includeResult.seat4,
            binding.includeResult.seat5,
            binding.includeResult.seat6,
            binding.includeResult.seat7,
            binding.includeResult.seat8,
            binding.includeResult.seat9,
            binding.includeResult.seat10,
            binding.includeResult.seat11,
            binding.includeResult.seat12,
            binding.includeResult.seat13,
            binding.includeResult.seat14,
            binding.includeResult.seat15
        )
        // Every seat is first given position index + 1 (1 to 15), has gift content shown when it
        // is a PK seat, and has its model cleared.
        listSeats.forEachIndexed { index, it ->
            it.setSeatPosition(index + 1)
            if (it is RoomLinkPKSeatView) {
                it.setGiftContentShowOrHide(true)
            }
            it.setModel(null)
        }
        // Each snapshot entry is placed on the seat whose position matches. An entry with a
        // position outside 1 to 15 is skipped, and a later entry with the same position overwrites
        // an earlier one.
        info.micInfoSnapshot?.link?.contents?.forEach { content ->
            listSeats.find { it.getSeatPosition() == content.position }?.setModel(content)
        }

        // Resetting before filling means slots beyond the top-users list keep the default icon and
        // an empty tag.
        initPKRanking()

        // Only the first three users are used, and the index picks the slot. A null uid leaves a
        // null tag, which makes that slot ignore clicks.
        listLeft.take(3).forEachIndexed { index, user ->
            when (index) {
                0 -> {
                    val avatar = user.avatar ?: ""
                    loadLeftRankingAvatar(binding.includeResult.ivLeftRanking1, avatar)
                    binding.includeResult.ivLeftRanking1.tag = user.uid
                }

                1 -> {
                    val avatar = user.avatar ?: ""
                    loadLeftRankingAvatar(binding.includeResult.ivLeftRanking2, avatar)
                    binding.includeResult.ivLeftRanking2.tag = user.uid
                }

                2 -> {
                    val avatar = user.avatar ?: ""
                    loadLeftRankingAvatar(binding.includeResult.ivLeftRanking3, avatar)
                    binding.includeResult.ivLeftRanking3.tag = user.uid
                }
            }
        }

        listRight.take(3).forEachIndexed { index, user ->
            when (index) {
                0 -> {
                    val avatar = user.avatar ?: ""
                    loadRightRankingAvatar(binding.includeResult.ivRightRanking1, avatar)
                    binding.includeResult.ivRightRanking1.tag = user.uid
                }

                1 -> {
                    val avatar = user.avatar ?: ""
                    loadRightRankingAvatar(binding.includeResult.ivRightRanking2, avatar)
                    binding.includeResult.ivRightRanking2.tag = user.uid
                }

                2 -> {
                    val avatar = user.avatar ?: ""
                    loadRightRankingAvatar(binding.includeResult.ivRightRanking3, avatar)
                    binding.includeResult.ivRightRanking3.tag = user.uid
                }
            }
        }

        // The same pkDurationId shown in this text is the one passed to onClickRestartPK.
        binding.includeResult.tvPkAgain.text = StringUtils.getStringRes(R.string.q, info.pkDurationId)
        binding.includeResult.tvPkQuit.text = StringUtils.getStringRes(R.string.D)

        // For non-initiators the custom quit button starts disabled and greyed. It is re-enabled
        // only when the 10-second countdown finishes, and then the panel closes with
        // onResultClosed.
        if (!isPkInitiator) {
            binding.includeResult.tvPkCustomQuit.isEnabled =   false
            binding.includeResult.tvPkCustomQuit.setTextColor(ContextCompat.getColor(BizUtils.getContext(), R.color.V))
            // 非 PK 发起者，开启 10s 倒计时
            getContext()?.findLifecycleOwner()?.launchOnLifecycle({
                countdownFlow(10)
                    .onEach { secondsLeft ->
                        if (token != countdownToken) return@onEach
                        binding.includeResult.tvPkCustomQuit.text = StringUtils.getStringRes(R.string.E, secondsLeft)
                    }
                    .onCompletion {
                        // onCompletion also runs when the collecting coroutine is cancelled, so
                        // the token check stops a stale countdown from closing a newer panel.
                        if (token != countdownToken) return@onCompletion
                        binding.includeResult.tvPkCustomQuit.isEnabled = true
                        binding.includeResult.tvPkCustomQuit.setTextColor(
                            ContextCompat.getColor(
                                BizUtils.getContext(),
                                R.color.ta
                            )
                        )
                        hideResult(true)
                    }
                    .collect {

                    }
            })
        }
        // seat上的pk问号标签点击事件
        binding.includeResult.ivPkSeatFaq.setOnSingleClickListener {
            // The FAQ dialog is shown through the fragment manager from the base manager.
            RoomPKFaqDialog().showDialogSafely(getFragmentManager(), "RoomPKFaqDialog")
        }
        // Restart first asks for confirmation; the actual start happens in onPositiveClick.
        binding.includeResult.tvPkAgain.setOnSingleClickListener {
            onClickRestartPK(info.pkDurationId)
            EventAgentWrapper.instance.trackEventPairs(
                "PK_again_click"
            )
        }

        binding.includeResult.tvPkQuit.setOnSingleClickListener {
            EventAgentWrapper.instance.trackEventPairs(
                "quit_PK_click",
                Pair("click_user", "1")
            )
            // Closes with onResultClosed, then sends a type "5105" socket message carrying the
            // pkId. The room's live id is used for groupId and for both liveId fields.
            hideResult()

            SocketManager.sendMessage(BaseSocketBean<RoomPKResultCloseNotify>().apply {
                type = "5105"
                extends = RoomPKResultCloseNotify().apply {
                    groupId = this@RoomPKResultManager.getLiveId()
                    liveId = this@RoomPKResultManager.getLiveId()
                    data = RoomPKProgressBean().apply {
                        pkId = info.pkId
                        liveId = this@RoomPKResultManager.getLiveId()
                    }
                }
            })
        }
        // The non-initiator quit only hides the panel locally and sends no socket message.
        binding.includeResult.tvPkCustomQuit.setOnSingleClickListener {
            EventAgentWrapper.instance.trackEventPairs(
                "quit_PK_click",
                Pair("click_user", "2")
            )
            hideResult()
        }
    }

    /**
     * 显示确认重启PK
     */
    fun onClickRestartPK(pkDurationId: Long?) {
        // Without a binding or a context no dialog is shown.
        val binding = this.binding ?: return
        val ctx = getContext() ?: return
        val msg = StringUtils.getStringRes(R.string.I)
        TipDialogBuilder.create(ctx)
            .setContent(msg)
            .setSureText(StringUtils.getStringRes(R.string.F))
            .setCancelText(StringUtils.getStringRes(R.string.G))
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(view: Dialog) {
                    EventAgentWrapper.instance.trackEventPairs(
                        "PK_second_click",
                        Pair("click_name", "start"),
                        Pair("page_name", "2")
                    )
                    // The restart button is disabled and the spinner shown so that repeated taps
                    // cannot start several requests; the startResult collector in onCreate
                    // restores both.
                    binding.includeResult.tvPkAgain.isEnabled = false
                    binding.includeResult.pbRestartLoading.visibility = View.VISIBLE
                    // The result animations are hidden with INVISIBLE rather than cleared; they
                    // are cleared on success.
                    binding.includeResult.svgaLeftResult.visibility = View.INVISIBLE
                    binding.includeResult.svgaRightResult.visibility = View.INVISIBLE
                    // A null duration id becomes 0, and the Long is narrowed with toInt.
                    viewModel?.startPk(getLiveId(), pkDurationId?.toInt() ?: 0)
                }

                override fun onNegativeClick(view: Dialog) {
                    EventAgentWrapper.instance.trackEventPairs(
                        "PK_second_click",
                        Pair("click_name", "cancel"),
                        Pair("page_name", "2")
                    )
                }
            })
            .show()
    }

    /**
     * 关闭PK结果界面
     */
    fun dismissResult() {
        // Closes the panel and notifies the listener through onResultClosed.
        hideResult()
    }

    /**
     * 关闭PK结果界面，不通知重新加载信息
     */
    fun dismissWithoutReload() {
        // Closes the panel without onResultClosed, so the listener does no follow-up loading.
        hideResult(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun detachContext() {
        // Only the listener is dropped; the binding and viewModel are kept.
        listener = null
    }
}
