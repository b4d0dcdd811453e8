/*
 * Binds a grid of gift rows. Each row shows the gift icon, its price or remaining validity, a tag,
 * a level badge and a lock state computed from the three user level fields. A selected row swaps
 * to a large animated icon with a send label. Clicks go through onGiftItemClick in the companion:
 * it either reports a selection to GiftAdapterCallback and reselects through selectItem, or, for
 * an already selected repeatable gift, counts combos in comboCounter and reports them through the
 * callback. selectItem rebinds every row, so convert runs again and rereads isSelect and the user
 * levels.
 */
package com.melrilia.livo.biz.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.utils.LevelIconConfig
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftItem1Binding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog

import java.util.concurrent.atomic.AtomicInteger

class BizGiftAdapter1 : BaseQuickAdapter<BizGiftInfo, BizGiftAdapter1.Holder>(0) {

    /**
     * Holds only the most recently started scale animation; each playScaleAnimation call replaces
     * the reference.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Receives selection, click and combo events. Every call site uses ?., so a null callback
     * drops those events and makes isComboAvailable return false.
     */
    var callback: GiftAdapterCallback? = null
    /**
     * When false, a click on an already selected repeatable gift takes the normal selection path
     * instead of counting a combo.
     */
    var comboEnabled: Boolean = true

    /**
     * Passed to BizGiftInfo.checkIsLock by both convert and onGiftItemClick. Changing these
     * without a rebind leaves the drawn lock states as they were.
     */
    var userLevel: Int = 0
    var userWealthLevel: Int = 0
    var userIntimacy: Int = 0

    /**
     * getCurrentGift backs isCurrentGift, and isComboActive backs isComboAvailable.
     */
    interface GiftAdapterCallback {
        fun getCurrentGift(): BizGiftInfo?
        fun onGiftSelected(giftInfo: BizGiftInfo?, giftItemView: View?)
        fun onItemClick(giftInfo: BizGiftInfo?, giftItemView: View?)
        fun onRefresh()
        fun onDismiss()
        fun onComboUpdated(giftInfo: BizGiftInfo, comboNumber: Int)
        fun onComboEnd()
        fun isComboActive(): Boolean
    }

    /**
     * Every view state is set in both branches of each check, because recycled holders keep the
     * previous item's visibility, text and colours.
     */
    override fun convert(holder: Holder, item: BizGiftInfo) {
        val binding = holder.binding
        val checkIsSelect = item.isSelect
        val imgGiftIcon = binding.imgGiftIcon
        imgGiftIcon.load(item.icon) {
            placeholder(R.drawable.register_gift_square_def_dark)
            error(R.drawable.register_gift_square_def_dark)
        }
        val imgGiftSelectBigIcon = binding.imgGiftSelectBigIcon
        imgGiftSelectBigIcon.load(item.icon) {
            placeholder(R.drawable.register_gift_square_def_dark)
            error(R.drawable.register_gift_square_def_dark)
        }
        // Both icons were loaded above, so switching between the small icon and the large selected
        // icon is only a visibility change.
        if (checkIsSelect) {
            binding.imgGiftSelectBigIcon.visibility = View.VISIBLE
            binding.bizSpaceBigIcon.visibility = View.VISIBLE
            binding.imgGiftIcon.visibility = View.GONE
        } else {
            binding.imgGiftSelectBigIcon.visibility = View.GONE
            binding.bizSpaceBigIcon.visibility = View.GONE
            binding.imgGiftIcon.visibility = View.VISIBLE
        }
        binding.tvGiftName.text = item.giftname
        binding.tvGiftStar.text = item.amount
        val giftTag = item.currentGiftTag
        // lockInfo.expiredAt is read as epoch seconds by formatRemainingTime. A missing lockInfo
        // gives 0, which formats to an empty string.
        val lDate = item.lockInfo?.expiredAt ?: 0L
        val timeInfo = formatRemainingTime(lDate)
        val checkIsLock = item.checkIsLock(userLevel, userWealthLevel, userIntimacy)
        val checkIsExperiment = item.checkIsExperiment()
        // True when the selected gift is not an experiment gift or is locked. The same condition
        // later picks the click name and hides the level badge.
        val isSelectLock = checkIsSelect && (!checkIsExperiment || checkIsLock)
        try {
            // The remaining-time tag is used only for an unlocked gift with a future lock expiry.
            // Otherwise the gift's own tag shows when both its text and colour are non-empty, and
            // the tag is hidden if not. Any exception in this block is swallowed, and binding goes
            // on with the tag as far as it was set.
            if (TextUtils.isEmpty(timeInfo) || checkIsLock) {
                if (giftTag != null && !TextUtils.isEmpty(giftTag.tag) && !TextUtils.isEmpty(
                        giftTag.tagBgColor
                    )
                ) {
                    binding.ivTagName.visibility = View.VISIBLE
                    binding.ivTagName.text = giftTag.tag
                    val color = giftTag.tagBgColor.parseColorOrDefault()
                    binding.ivTagName.backgroundTintList = ColorStateList.valueOf(color)
                } else {
                    binding.ivTagName.visibility = View.GONE
                    binding.ivTagName.text = ""
                    binding.ivTagName.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.T9
                            )
                        )
                }
            } else {
                binding.ivTagName.visibility = View.VISIBLE
                binding.ivTagName.text = timeInfo
                val color =
                    item.lockInfo?.lockTagBgColor.parseColorOrDefault("#FF4B6883")
                binding.ivTagName.backgroundTintList = ColorStateList.valueOf(color)
            }
        } catch (_: Exception) {
        }

        // A null num hides the count. Any non-null value, zero included, is shown as x followed by
        // the number.
        val effectiveCount = item.num
        if (effectiveCount != null) {
            binding.tvGiftCount.visibility = View.VISIBLE
            binding.tvGiftCount.text = "x${effectiveCount}"
        } else {
            binding.tvGiftCount.visibility = View.GONE
        }
        val expiresAt = item.expiresAt
        // Timed gifts that are not forever show remaining time in place of the price. For example,
        // expiresAt 90 seconds ahead gives (90000+59999)/60000 = 2 minutes, because minutes round
        // up.
        if (expiresAt != null && !item.checkGiftIsForever()) {
            binding.ivTimeIcon.visibility = View.VISIBLE
            binding.tvTimeStar.visibility = View.VISIBLE
            binding.ivBlueDiamond.visibility = View.GONE
            binding.tvGiftStar.visibility = View.GONE
            val time = formatRemainingTime(expiresAt)
            binding.tvTimeStar.text = time
        } else {
            binding.ivTimeIcon.visibility = View.GONE
            binding.tvTimeStar.visibility = View.GONE
            binding.ivBlueDiamond.visibility = View.VISIBLE
            binding.tvGiftStar.visibility = View.VISIBLE
        }

        // Fires on every bind of a selected row, including each rebind from selectItem. click_name
        // is 2 for a locked gift, 1 for an unlocked non-experiment gift and 3 for an unlocked
        // experiment gift.
        if (checkIsSelect) {
            val clickName = if (isSelectLock) {
                if (checkIsLock) "2" else "1"
            } else {
                "3"
            }
            EventAgentWrapper.trackEventPairs(
                "gift_panel_gift_click",
                "gifts_id" to (item.giftid ?: ""),
                "click_name" to clickName
            )
        }

        // Runs on every bind of the selected row, so any rebind restarts the pop.
        if (checkIsSelect) {
            val imgGiftSelectBigIcon = binding.imgGiftSelectBigIcon
            playScaleAnimation(imgGiftSelectBigIcon)
        }
        val isVipGift = (item.isSVIPGift() || item.isWealthLevelGift() || item.isIntimacyGift())
        // The badge is hidden on the selected row under the isSelectLock condition. Otherwise it
        // shows for SVIP, wealth-level or intimacy gifts.
        val isShowLove =
            if (checkIsSelect && (!checkIsExperiment || checkIsLock)) false else isVipGift
        binding.bizSpaceContent.visibility = if (checkIsSelect) View.GONE else View.VISIBLE
        binding.bizSpaceGiftName.visibility = if (isShowLove) View.VISIBLE else View.GONE
        binding.ivGiftLove.setViewVisible(isShowLove)
        binding.tvGiftLoveCount.setViewVisible(isShowLove)
        // Order matters: a gift matching several checks gets the SVIP icon first, then the wealth
        // icon, then the intimacy icon with its number. Null levels map to 0.
        if (item.isSVIPGift()) {
            val vipIcon = LevelIconConfig.getVipIcon(item.svip ?: 0)
            binding.ivGiftLove.load(vipIcon)
            binding.tvGiftLoveCount.text = ""
        } else if (item.isWealthLevelGift()) {
            val vipIcon = LevelIconConfig.getWealthIcon(item.wealthLevel ?: 0)
            binding.ivGiftLove.load(vipIcon)
            binding.tvGiftLoveCount.text = ""
        } else if (item.isIntimacyGift()) {
            val vipIcon = LevelIconConfig.getDefaultIcon()
            binding.ivGiftLove.load(vipIcon)
            binding.tvGiftLoveCount.text = "${item.intimacy}"
        } else {
            binding.ivGiftLove.load("")
            binding.tvGiftLoveCount.text = ""
        }

        // For experiment gifts the name hides only when the row is selected and locked; for other
        // gifts it hides whenever the row is selected. The lock icon appears only beside a visible
        // name.
        val isSelectGift =
            if (checkIsExperiment) (!checkIsSelect || !checkIsLock) else !checkIsSelect
        binding.tvGiftName.setViewVisible(isSelectGift)
        binding.ivGiftLoveLock.setViewVisible(checkIsLock && isSelectGift)
        if (checkIsLock) {
            binding.tvGiftName.setTextColor(ContextCompat.getColor(context, R.color.c6))
        } else {
            binding.tvGiftName.setTextColor(ContextCompat.getColor(context, R.color.T9))
        }

        val tvGiftSend =
            if (checkIsLock) StringUtils.getStringRes(R.string.p1) else StringUtils.getStringRes(
                R.string.p3
            )
        binding.tvGiftSend.text = tvGiftSend
        // This is the exact complement of isSelectGift, so each row shows either the name or the
        // send label, never both.
        val isSelectSend =
            if (checkIsExperiment) (checkIsSelect && checkIsLock) else checkIsSelect
        binding.tvGiftSend.setViewVisible(isSelectSend)
        if (checkIsLock) {
            binding.tvGiftSend.setTextColor(ContextCompat.getColor(context, R.color.r8))
            binding.tvGiftSend.setBackgroundResource(R.drawable.bg_gift_item_send_lock)
        } else {
            binding.tvGiftSend.setTextColor(ContextCompat.getColor(context, R.color.Zm))
            binding.tvGiftSend.setBackgroundResource(R.drawable.bg_gift_item_send_un_lock)
        }
        // This parses as if (locked) border8_532769 else (null ?: border8_fa57fd), so the two
        // states get different borders. The frame itself is visible only on the selected row.
        binding.bizVGiftBg.setBackgroundResource(
            if (checkIsLock) R.drawable.border8_532769 else null
                ?: R.drawable.border8_fa57fd
        )
        binding.bizVGiftBg.visibility = if (checkIsSelect) View.VISIBLE else View.GONE

        // Each bind replaces the listener, so it captures the item and holder currently bound.
        binding.clGiftItem.setOnClickListener {
            onGiftItemClick(item, this, holder, binding, it)
        }
    }

    /**
     * Unselected gifts return before the counter is touched. Right after a reset, the first call
     * moves the counter 0→1→2 and reports 2; later calls report 3, 4 and so on. The counter
     * advances for any selected gift, but only repeatable gifts report through onComboUpdated.
     */
    fun doCombo(giftInfo: BizGiftInfo) {
        if (!giftInfo.isSelect) {
            return
        }
        val isRepeatGift = giftInfo.property?.isRepeatGift() ?: false
        val isSmallGift = giftInfo.property?.isSmallGift() ?: false
        // Logs only when BizUtils.isFeatureDisabled() returns true.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "doCombo:isRepeatGift:${isRepeatGift} isSmallGift:${isSmallGift}")
        }
        var newCombo = comboCounter.incrementAndGet()
        // 跳过第一次计数
        if (newCombo == 1) {
            newCombo = comboCounter.incrementAndGet()
        }
        if (isRepeatGift) {
            callback?.onComboUpdated(giftInfo, newCombo)
        }
    }

    /**
     * Called on every normal-selection click, so the next combo starts again from 2.
     */
    fun resetCombo() {
        comboCounter.set(0)
    }

    /**
     * Converts epoch seconds to the largest whole unit left: days, else hours, else minutes
     * rounded up. Zero, negative or past times give "". For example, 90,000,000 ms left gives 1500
     * minutes, then 25 hours, then 1 day, which selects the single-day string. Each !! throws if
     * getStringRes returns null.
     */
    fun formatRemainingTime(expiredAt: Long): String {
        if (expiredAt <= 0) {
            return ""
        }
        val remainingMs = expiredAt * 1000 - System.currentTimeMillis()
        if (remainingMs <= 0) {
            return ""
        }
        // 分钟向上取整
        val totalMinutes = (remainingMs + 59999) / 60000
        val totalHours = totalMinutes / 60
        val totalDays = totalHours / 24
        return when {
            totalDays > 0 -> if (totalDays == 1L) StringUtils.getStringRes(R.string.H7)!! else StringUtils.getStringRes(
                R.string.G7,
                totalDays.toString()
            )!!

            totalHours > 0 -> if (totalHours == 1L) StringUtils.getStringRes(R.string.Sv)!! else StringUtils.getStringRes(
                R.string.Rv,
                totalHours.toString()
            )!!

            else -> if (totalMinutes <= 1L) StringUtils.getStringRes(R.string.Ov)!! else StringUtils.getStringRes(
                R.string.Nv,
                totalMinutes.toString()
            )!!
        }
    }

    /**
     * Combo counting needs both a callback and the host's isComboActive returning true.
     */
    fun isComboAvailable(): Boolean {
        return callback != null && callback!!.isComboActive()
    }

    /**
     * Compares with ==, so the result follows BizGiftInfo's equals. A null model or a null current
     * gift gives false.
     */
    fun isCurrentGift(model: BizGiftInfo?): Boolean {
        if (null == model) {
            return false
        }
        val gift = callback?.getCurrentGift() ?: return false
        return model == gift
    }

    /**
     * Starts at 0, which doCombo treats as no combo yet.
     */
    private val comboCounter = AtomicInteger(0)

    /**
     * Builds each row from BizGiftItem1Binding rather than from the layout id 0 passed to the base
     * constructor. Passing false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            BizGiftItem1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    /**
     * Clears isSelect on every item in data before setting it on item, giving a single selection.
     * It then rebinds all rows, which also reruns the tracking and the scale animation in convert.
     */
    fun selectItem(item: BizGiftInfo) {
        for (info in data) {
            info.isSelect = false
        }
        item.isSelect = true
        notifyDataSetChanged()
    }

    /**
     * Scales both axes together from 85% to 105% and back to 100% over 200 ms.
     */
    fun playScaleAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.85f, 1.05f, 1.0f).apply {
            duration = 200
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.85f, 1.05f, 1.0f).apply {
            duration = 200
        }
        animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
        animatorSet?.start()
    }

    /**
     * Keeps the binding so convert reaches views through typed fields.
     */
    class Holder(val binding: BizGiftItem1Binding) : BaseViewHolder(binding.root)

    companion object {
        const val TAG = "BizGiftAdapter"
        /**
         * Unlocked experiment gifts are only selected and reported through onItemClick with the
         * row view. Every other gift either counts a combo or is selected normally.
         */
        fun onGiftItemClick(
            item: BizGiftInfo,
            adapter: BizGiftAdapter1,
            holder: Holder,
            binding: BizGiftItem1Binding,
            view: View
        ) {
            val isRepeatGift = item.property?.isRepeatGift() ?: false
            val checkIsEmoticonGift = item.property?.isEmoticonGift() ?: false
            val isSmallGift = item.property?.isSmallGift() ?: false
            val isEffectGift = item.property?.isEffectGift() ?: false
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "onGiftClick:isRepeatGift:${isRepeatGift} isSmallGift:${isSmallGift}")
            }

            if (!item.checkIsExperiment() || item.checkIsLock(
                    adapter.userLevel,
                    adapter.userWealthLevel,
                    adapter.userIntimacy
                )
            ) {
                // Cleared first, so only the normal-selection branch below turns the flag back on.
                item.needShowAnim = false
                // The combo path needs an already selected, repeatable, non-emoticon, non-effect
                // gift with comboEnabled set. A first tap on such a gift fails isSelect and
                // selects it through the else branch.
                if (!checkIsEmoticonGift && isRepeatGift && item.isSelect && adapter.comboEnabled && !isEffectGift) {
                    // With an active combo, the count advances and onComboEnd follows. Otherwise
                    // item.isSelect is already true here, so onComboEnd is always called, and the
                    // gift is reported again without a rebind.
                    if (adapter.isComboAvailable()) {
                        adapter.doCombo(item)
                        adapter.callback?.onComboEnd()
                    } else {
                        if (item.isSelect) {
                            adapter.callback?.onComboEnd()
                        }
                        adapter.callback?.onGiftSelected(item, binding.clGiftItem)
                    }
                } else {
                    // onGiftSelected runs before selectItem, so the callback sees the other rows'
                    // old isSelect values.
                    adapter.resetCombo()
                    item.needShowAnim = true
                    adapter.callback?.onGiftSelected(item, binding.clGiftItem)
                    adapter.selectItem(item)
                }
            } else {
                adapter.selectItem(item)
                adapter.callback?.onItemClick(item, holder.itemView)
            }
        }
    }
}
