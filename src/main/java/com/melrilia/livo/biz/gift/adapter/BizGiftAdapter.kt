/*
 * Shows gifts in GiftItemView cells and turns taps into selection or combo-send events reported
 * through GiftAdapterCallback. Each holder binds one BizGiftInfo, sized by the shared itemWidth,
 * itemHeight and itemSpacing. A first tap selects a gift and redraws the list. A further tap on a
 * selected repeat gift, while the host reports an active combo, advances the shared comboCounter
 * and reports a send.
 */
package com.melrilia.livo.biz.gift.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.view.GiftItemView
import com.melrilia.livo.lib.utils.HLog
import java.util.concurrent.atomic.AtomicInteger

class BizGiftAdapter : BaseRVAdapter<BizGiftInfo>() {

    companion object {
        const val TAG = "BizGiftAdapter"
    }

    interface GiftAdapterCallback {
        fun getCurrentGift(): BizGiftInfo?
        fun isComboActive(): Boolean
        fun onComboTriggered(giftInfo: BizGiftInfo, comboNumber: Int)
        fun onComboEnd()
        fun onComboReset()
        fun onGiftSent()
        fun onGiftSelected(giftInfo: BizGiftInfo?, giftItemView: GiftItemView?)
    }

    var itemWidth = 0
    var itemHeight = 0
    var itemSpacing = 0
    /**
     * When false, every tap takes the selection path in onClick, so no combo step is counted.
     */
    var comboEnabled = true
    var callback: GiftAdapterCallback? = null
    /**
     * Shared by all view holders; zeroed by resetCombo and by every selecting tap through
     * onGiftClick.
     */
    private val comboCounter = AtomicInteger(0)

    private fun isCurrentGift(model: BizGiftInfo?): Boolean {
        if (model == null) return false
        val current = callback?.getCurrentGift() ?: return false
        return model == current
    }

    fun resetCombo() {
        comboCounter.set(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val giftItemView = GiftItemView(parent.context)
        return GiftViewHolder(giftItemView)
    }

    inner class GiftViewHolder(itemView: GiftItemView?) : BaseViewHolder<BizGiftInfo>(itemView),
        View.OnClickListener, GiftItemView.GiftItemListener {

        private var giftView: GiftItemView? = null
        private var gift: BizGiftInfo? = null

        init {
            giftView = itemView
            itemView?.listener = this
            itemView?.setOnClickListener(this)
        }

        /**
         * The model is stored even when null so taps see the current row; emptySpace entries stay
         * invisible but keep their slot.
         */
        override fun bind(model: BizGiftInfo?, position: Int) {
            gift = model
            if (model == null) return
            if (model.emptySpace) {
                giftView?.visibility = View.INVISIBLE
            } else {
                giftView?.visibility = View.VISIBLE
                giftView?.bindGift(model, itemWidth, itemHeight, itemSpacing)
            }
        }

        override fun onGiftClick() {
            comboCounter.set(0)
        }

        /**
         * Forwards to the host's onComboEnd, not this holder's, so a long press adds no combo
         * step.
         */
        override fun onLongClickStart() {
            callback?.onComboEnd()
        }

        override fun canSend(): Boolean {
            return callback != null && callback!!.isComboActive()
        }

        /**
         * Counts one combo step, but only for the selected gift.
         */
        override fun onComboEnd() {
            if (gift != null && !gift!!.isSelect) return
            val info = gift ?: return
            val isRepeat = info.property?.isRepeatGift() ?: false
            val isSmall = info.property?.isSmallGift() ?: false
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "doCombo:isRepeatGift:$isRepeat isSmallGift:$isSmall")
            }
            // The first step after a reset is skipped: from 0, incrementAndGet gives 1, then 2, so
            // the first reported combo number is 2.
            var comboLevel = comboCounter.incrementAndGet()
            if (comboLevel == 1) {
                comboLevel = comboCounter.incrementAndGet()
            }
            // Non-repeat gifts still advance the counter but report nothing.
            if (isRepeat) {
                callback?.onComboTriggered(info, comboLevel)
            }
        }

        override fun onClick(v: View?) {
            if (v != itemView) return
            gift ?: return
            val info = gift!!
            val isRepeat = info.property?.isRepeatGift() ?: false
            val isEmoji = info.property?.isEmoticonGift() ?: false
            val isSmall = info.property?.isSmallGift() ?: false
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "onGiftClick:isRepeatGift:$isRepeat isSmallGift:$isSmall")
            }
            gift?.needShowAnim = false
            // Emoticon, non-repeat or unselected gifts, or disabled combos, reset the counter and
            // make this gift the only selected entry.
            if (isEmoji || !isRepeat || gift == null || !gift!!.isSelect || !comboEnabled) {
                onGiftClick()
                gift?.needShowAnim = true
                callback?.onGiftSelected(gift, giftView)
                data?.forEach { it.isSelect = false }
                gift?.isSelect = true
                notifyDataSetChanged()
                return
            } else if (canSend()) {
                onComboEnd()
                callback?.onGiftSent()
                return
            } else {
                // Without an active combo, the selected gift is sent once and reselected without a
                // combo step.
                if (gift != null && gift!!.isSelect) {
                    callback?.onGiftSent()
                }
                callback?.onGiftSelected(gift, giftView)
            }
        }
    }
}
