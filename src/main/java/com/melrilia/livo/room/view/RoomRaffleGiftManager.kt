/*
 * Shows raffle-gift notices and a combo-gift tray inside one shared container, flPlayContent,
 * taken from a layout inflated in onCreate. Raffle notices arrive from the singleton
 * RoomRaffleGiftQueue through a listener registered in onCreate and removed in onDestroy. Each
 * notice is inflated, filled, animated in, held for its play time, removed, and followed by a 500
 * ms pause. Combo gifts share one tray binding: the first qualifying gift inflates the tray, later
 * gifts only rebind it, and hideTray clears it so a fresh tray is inflated next time.
 * updateSeatOffset moves the container with translationY to keep it above another view,
 * remembering the container's original bottom until the view is hidden or resetSeat runs.
 */
package com.melrilia.livo.room.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.formatIntCompact
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.RoomGiftComboTrayContentBinding
import com.melrilia.livo.databinding.RoomRaffleGiftContentBinding
import com.melrilia.livo.databinding.RoomRaffleGiftViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomGIftNoticeInfo
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.queue.IRoomRaffleGiftListener
import com.melrilia.livo.room.queue.RoomRaffleGiftQueue
import kotlinx.coroutines.delay

class RoomRaffleGiftManager(ctx: Context?) : RoomBaseManager(ctx) {
    /**
     * Root layout holding flPlayContent; null before onCreate, and every display method returns
     * early while it is null.
     */
    private var raffleBinding: RoomRaffleGiftViewBinding? = null
    /**
     * Binding of the combo tray currently shown; non-null means a tray is on screen and new combo
     * gifts rebind it instead of inflating another.
     */
    private var comboBinding: RoomGiftComboTrayContentBinding? = null
    // ==================== 锚位原始位置（用于判断升降） ====================

    /** 拉霸浮层的原始 Y 位置（最初位置） */
    private var originalFloatY: Int? = null
    /**
     * Kept so playCountAnimation can cancel a running scale before restarting it.
     */
    private var countAnimatorSet: AnimatorSet? = null
    /**
     * Separate from countAnimatorSet so a pulse and a count bump can run at the same time without
     * cancelling each other.
     */
    private var pulseAnimatorSet: AnimatorSet? = null
    private val raffleGiftListener = object : IRoomRaffleGiftListener {
        override suspend fun onRaffleGiftNotice(msg: RoomGIftNoticeInfo) {
            showRaffleGiftNotice(msg)
        }
    }

    override fun onCreate() {
        super.onCreate()
        raffleBinding = RoomRaffleGiftViewBinding.inflate(LayoutInflater.from(context), null, false).also {
            setContentView(it.root)
        }
        // Removing first keeps this listener from being added a second time if onCreate runs
        // again.
        RoomRaffleGiftQueue.getInstance().removeListener(raffleGiftListener)
        RoomRaffleGiftQueue.getInstance().addListener(raffleGiftListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is a process-wide singleton, so this drops every pending notice, not only ones
        // this manager enqueued.
        RoomRaffleGiftQueue.getInstance().clearMessages()
        RoomRaffleGiftQueue.getInstance().removeListener(raffleGiftListener)
    }

    override fun detachContext() {
        // Routes detach through onDestroy so the queue listener is removed and pending notices are
        // cleared.
        onDestroy()
    }

    /**
     * Suspends until the notice has been shown for msg.playTime plus the trailing pause, so a
     * caller that awaits it displays notices one after another.
     */
    private suspend fun showRaffleGiftNotice(msg: RoomGIftNoticeInfo) {
        // Without a root layout or context the notice is dropped and no exposure event is tracked.
        val binding = raffleBinding ?: return
        val ctx = context ?: return
        val contentBinding = RoomRaffleGiftContentBinding.inflate(LayoutInflater.from(ctx))
        val giftId=msg.gift?.giftid?:""
        // Raffle notices are tracked with gift_type "2" and an empty send_users value.
        EventAgentWrapper.trackEventPairs(
            "gift_pallet_expo", *arrayOf(
                Pair("gift_type", "2"),
                Pair("send_users", ""),
                Pair("gift_id", giftId),
            )
        )
        val container = binding.flPlayContent
        contentBinding.apply {
            tvNickname.text = msg.nickname
            tvContent.text = msg.content?.languages?.getLocalizedValue()
            ivGiftIcon.load(msg.gift?.icon)
            tvGiftGold.text = msg.drawContent?.content?.languages?.getLocalizedValue()
            ivGoldIcon.load(msg.drawContent?.icon)
            val goldColors = intArrayOf(
                ContextCompat.getColor(ctx, R.color.Eb),
                ContextCompat.getColor(ctx, R.color.Hb),
                ContextCompat.getColor(ctx, R.color.Wa)
            )
            tvGoldCount.setColors(goldColors, GradientTextView.GradientDirection.Vertical)
            // A missing draw count shows as 1.
            val drawNum = msg.drawContent?.num ?: 1
            tvGoldCount.text = drawNum.formatIntCompact()
        }
        val contentView = contentBinding.root
        AnnouncementUtils.addViewWithAnimation(container, contentView)
        delay(msg.playTime)
        AnnouncementUtils.removeViewWithObjectAnimator(container, contentView)
        // Extra 500 ms gap after the removal call before this function returns to its caller.
        delay(500)
    }

    /**
     * Calling again mid-animation cancels the old set and snaps back to 1.3, so rapid combo
     * updates restart the bump each time.
     */
    fun playCountAnimation(targetView: View) {
        countAnimatorSet?.cancel()
        targetView.scaleX = 1.3f
        targetView.scaleY = 1.3f
        countAnimatorSet = createScaleAnimator(targetView)
        countAnimatorSet?.start()
    }

    fun playPulseAnimation(pulseView: View) {
        pulseAnimatorSet?.cancel()
        pulseView.scaleX = 1.3f
        pulseView.scaleY = 1.3f
        pulseAnimatorSet = createScaleAnimator(pulseView)
        pulseAnimatorSet?.start()
    }

    fun enqueueRaffleGift(giftInfo: RoomGIftNoticeInfo) {
        RoomRaffleGiftQueue.getInstance().enqueue(giftInfo)
    }

    /**
     * Scales both axes together from 1.3 back to 1 over 234 ms at a constant rate.
     */
    private fun createScaleAnimator(target: View): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.3f, 1f)
            )
            duration = 234L
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Example: giftNum 3 with repeatNum 2 gives 6, so a repeat, non-MP4 gift opens or updates the
     * tray. giftNum 1 with no repeatNum gives 1 and is ignored.
     */
    fun handleComboGift(giftInfo: GiftMsgInfo) {
        val count = giftInfo.giftNum
        val repeatNum = giftInfo.giftinfo?.relativeInfo?.repeatNum ?: 1
        val totalCount = count * repeatNum
        val repeatGift = giftInfo.giftinfo?.relativeInfo?.property?.isRepeatGift() ?: false
        val mp4Gift = giftInfo.giftinfo?.relativeInfo?.property?.isMp4Gift() ?: false
        if (totalCount > 1 && repeatGift && !mp4Gift) {
            if (comboBinding == null) {
                showComboTray(giftInfo)
            }
            // Binding with isCombo true plays the count bump on each update.
            bindComboTray(giftInfo, true)
        }
    }

    /**
     * isCombo defaults to false, so callers that leave it out update the text without animating
     * the count.
     */
    private fun bindComboTray(giftInfo: GiftMsgInfo, isCombo: Boolean = false) {
        val binding = comboBinding ?: return
        binding.apply {
            ivAvatar.load(giftInfo.sender?.avatar)
            ivGiftImage.load(giftInfo.giftinfo?.icon)
            tvSendStart.text = StringUtils.getStringRes(R.string.dF)
            val receiverCount = giftInfo.receiver_ids?.size ?: 0
            // A gift sent to all receivers hides the avatar row and shows only the receiver count.
            if (receiverCount > 1 && giftInfo.to_all) {
                binding.roomReceiveContainer.visibility = View.GONE
                tvSendEnd.text = StringUtils.getStringRes(R.string.cF, receiverCount)
            } else {
                binding.roomReceiveContainer.visibility = View.VISIBLE
                // One receiver shows no trailing text. Zero receivers still falls through here and
                // formats eF with 0.
                tvSendEnd.text = if (receiverCount == 1) "" else StringUtils.getStringRes(R.string.eF, receiverCount)
                // The list is reversed, so the first receiver fills imgAudienceAvatar3. With two
                // receivers, avatars 3 and 2 are visible and avatar 1 stays hidden.
                val avatarViews = listOf(imgAudienceAvatar3, imgAudienceAvatar2, imgAudienceAvatar1)
                avatarViews.forEach { it.visibility = View.GONE }
                // Only three avatar slots exist, so receivers beyond the third are not shown.
                giftInfo.receiver_ids?.take(3)?.forEachIndexed { index, receiverId ->
                    avatarViews.getOrNull(index)?.let { avatarView ->
                        avatarView.visibility = View.VISIBLE
                        avatarView.load(receiverId.avatar)
                    }
                }
            }
            val count = giftInfo.giftNum
            val repeatNum = giftInfo.giftinfo?.relativeInfo?.repeatNum ?: 1
            // The count is recomputed from the same inputs as handleComboGift, so the tray shows
            // giftNum times repeatNum, not a running total.
            val totalCount = count * repeatNum
            binding.tvGiftCount.text = "$totalCount"
            if (isCombo) {
                playCountAnimation(clGiftCount)
            }
        }
    }

    /**
     * 显示托盘
     */
    private fun showComboTray(giftInfo: GiftMsgInfo) {
        val binding = raffleBinding ?: return
        val ctx = context ?: return
        val comboContentBinding = RoomGiftComboTrayContentBinding.inflate(LayoutInflater.from(ctx))
        // Stored before the view is added, so the next combo gift sees a tray and only rebinds it.
        comboBinding = comboContentBinding
        val colors = intArrayOf(
            ContextCompat.getColor(ctx, R.color.rb),
            ContextCompat.getColor(ctx, R.color.Ya)
        )
        comboContentBinding.apply {
            tvGiftX.setColors(colors, GradientTextView.GradientDirection.Vertical)
            tvGiftCount.setColors(colors, GradientTextView.GradientDirection.Vertical)
        }
        val contentView = comboContentBinding.root
        val container = binding.flPlayContent
        val receiverCount = giftInfo.receiver_ids?.size ?: 0
        // Example: to_all with 5 receivers gives "all". A single receiver gives "1", and none
        // gives "0".
        val audience_type = if (receiverCount > 1 && giftInfo.to_all) "all" else "$receiverCount"
        val giftId= giftInfo.giftinfo?.giftid?:""
        EventAgentWrapper.trackEventPairs(
            "gift_pallet_expo", *arrayOf(
                Pair("gift_type", "1"),
                Pair("send_users", audience_type),
                Pair("gift_id", giftId),
            )
        )
        // Only the tray is added here. Its text and avatars are filled by the bindComboTray call
        // that follows.
        AnnouncementUtils.addViewWithAnimation(container, contentView)
    }

    /**
     * 隐藏托盘
     */
    internal fun hideTray() {
        // With no root layout this returns before clearing comboBinding, so the tray reference is
        // kept.
        val binding = raffleBinding ?: return
        comboBinding?.let { trayBinding ->
            val container = binding.flPlayContent
            val contentView = trayBinding.root
            AnnouncementUtils.removeViewWithObjectAnimator(container, contentView)
        }
        // Clearing the binding makes the next qualifying combo gift inflate and animate in a new
        // tray.
        comboBinding = null
    }
    fun showComboGift(giftInfo: GiftMsgInfo) {
        if (raffleBinding == null) return
        val context = context ?: return
        val count = giftInfo.giftNum
        val repeatNum = giftInfo.giftinfo?.relativeInfo?.repeatNum ?: 1
        val totalCount = count * repeatNum
        val repeatGift = giftInfo.giftinfo?.relativeInfo?.property?.isRepeatGift() ?:false
        val mp4Gift = giftInfo.giftinfo?.relativeInfo?.property?.isMp4Gift() ?:false
        if (totalCount > 1 && repeatGift && !mp4Gift) {
            // Like handleComboGift, this reuses a tray already shown, but it binds without the
            // count animation.
            if (comboBinding == null) {
                showComboTray(giftInfo)
            }
            bindComboTray(giftInfo)
        }
    }
    /**
     * isShow true lifts flPlayContent so its bottom sits at the top edge of view. isShow false
     * animates the container back to 0 and forgets the remembered bottom.
     */
    fun updateSeatOffset(isShow: Boolean, view: View?) {
        val binding = raffleBinding ?: return

        if (isShow) {
            if (view == null) return

            // 内容显示时，调整 flPlayContent 位置避免被内容遮挡
            // 注意：需要使用 post 确保 flPlayContent 已经完成布局
            binding.flPlayContent.post {
                val location = IntArray(2)
                val viewLocation = IntArray(2)
                binding.flPlayContent.getLocationOnScreen(location)
                view.getLocationOnScreen(viewLocation)

                val currentFloatY = location[1]
                val dialogY = viewLocation[1]
                HLog.i("TIU", "---->originalFloatY = $originalFloatY dialogY = $dialogY floatY = $currentFloatY")
                // 初始化原始位置（如果还没有设置）

                if (originalFloatY == null) {
                    // 原始位置 = 当前位置 + flPlayContent 高度，即其底部
                    originalFloatY = currentFloatY + binding.flPlayContent.height
                }

                // 计算需要移动的偏移量
                // 我们需要将 flPlayContent 定位在 view 的顶部上方
                // 这意味着：flPlayContent 的底部应该移动到 view.top (dialogY)
                val targetFloatY = originalFloatY ?: currentFloatY
                // 需要向上移动的距离 = 目标位置(原始位置) - view顶部
                val offsetY = targetFloatY - dialogY
                HLog.i("TIU", "11---->originalFloatY = $originalFloatY offset = $offsetY")

                // 向上移动：使用负值
                // 这样 flPlayContent 的底部位置 = dialogY，从而避免被内容遮挡
                val targetTranslationY = if (offsetY > 0) {
                    // 需要向上移动，使用负值确保向上移动
                    -offsetY.toFloat()
                } else {
                    // 不需要上移时，平移量不超过 0
                    minOf(0f, binding.flPlayContent.y - offsetY)
                }

                // Skipping an unchanged target avoids restarting an identical 300 ms animation.
                if (targetTranslationY != binding.flPlayContent.translationY) {
                    binding.flPlayContent.animate()
                        .translationY(targetTranslationY)
                        .setDuration(300)
                        .start()
                }
            }
        } else {
            // Clearing the remembered bottom makes the next show measure the container again.
            originalFloatY = null
            binding.flPlayContent.animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        }
    }

    /**
     * 重置锚位
     */
    fun resetSeat() {
        // 重置原始位置
        originalFloatY = null

        // 恢复到原始位置
        raffleBinding?.flPlayContent?.translationY = 0f

        // Unlike the hide branch of updateSeatOffset, resetSeat sets translationY to 0 at once
        // without animating.
        HLog.i("TIU", "updateSeat ------>")
    }

}
