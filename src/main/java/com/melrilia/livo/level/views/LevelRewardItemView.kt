/*
 * Shows one level reward as a card with an image, a title and a claim button. setData binds a
 * LevelRewardItem: it loads the rounded image, picks the button text from the claim state and
 * tints the image background by reward kind. Tapping the button reports the reward to the listener
 * only when it can be claimed and has not been claimed yet; otherwise a toast appears.
 */
package com.melrilia.livo.level.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithBuilder
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.databinding.ItemLevelRewardBinding
import com.melrilia.livo.level.bean.LevelRewardItem
import com.melrilia.livo.lib.utils.HLog

class LevelRewardItemView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * Inflating with attachToRoot true makes the layout's views direct children of this
     * ConstraintLayout.
     */
    private val binding = ItemLevelRewardBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    fun setData(data: LevelRewardItem) {

        // If any step throws, the exception is only logged and the later steps are skipped, so the
        // click handler may never be set.
        try {

            binding.tvGet.typeface = BizFontUtils.getMediumFont()
            binding.tvName.typeface = BizFontUtils.getMediumFont()

            binding.ivReward.loadRoundedWithBuilder(data.img, 16f)

            binding.tvName.text = data.title

            // The selected state follows isEnable, so the button's look can differ from the claim
            // checks done on click.
            binding.tvGet.isSelected = data.isEnable
            binding.tvGet.setText(
                if (data.hasReceived()) R.string.np else
                    R.string.mp
            )

            // canReceive is checked first, so a reward above the user's level shows the level
            // toast even if it is also marked as received.
            binding.tvGet.setOnClickListener {
                // 未达到该等级不能领取
                if (!data.canReceive()) {
                    ToastUtils.showToastByResId(R.string.lp)
                // 已经领取过了不能再领取
                } else if (data.hasReceived()) {
                    ToastUtils.showToastByResId(R.string.op)
                } else {
                    // The view itself is passed so the listener can refresh this exact row after a
                    // claim.
                    listener?.onRewardClicked(this,data)
                }
            }

            binding.ivReward.setBackgroundResource(
                if (data.isTreasure) R.drawable.round16_faeebf
                else R.drawable.round16_cef2de
            )

        } catch (e: Exception) {
            HLog.logInfo("LevelRewardItemView",e.toString())
        }

    }


    interface Listener {
        fun onRewardClicked(view: LevelRewardItemView?, data: LevelRewardItem)
    }


}
