/*
 * Reward popup that shows a coin count, title, body text and confirm label, paints the title with
 * a vertical gradient and starts two animations. Every field has a default and may be overwritten
 * before initViews reads it.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogRewardCoinsBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView

class RewardCoinsDialog : BaseVBDialog20PerFragment<DialogRewardCoinsBinding>() {

    var coins: Int = 20
    /**
     * These defaults are resolved through StringUtils when the fragment is constructed, not when
     * it is shown.
     */
    var title: String = StringUtils.getStringRes(R.string.BC)
    var content: String = StringUtils.getStringRes(R.string.CC)
    var confirmText: String = StringUtils.getStringRes(R.string.lG)

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.titleTV.text = title
        binding.contentTV.text = content
        binding.confirmTV.text = confirmText
        // The count is prefixed with a plus sign, so the default 20 shows as "+20".
        binding.coinsTV.text = "+$coins"

        // The gradient runs from u9 to q8 and is applied only while a context is attached. Without
        // one the title keeps its layout color.
        context?.let { ctx ->
            val colors = intArrayOf(
                ContextCompat.getColor(ctx, R.color.u9), // 开始颜色
                ContextCompat.getColor(ctx, R.color.q8) // 结束颜色
            )
            binding.titleTV.setColors(colors, GradientTextView.GradientDirection.Vertical)
        }

        binding.confirmTV.setOnSingleClickListener { dismissAllowingStateLoss() }
        binding.closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }

        // Both animations start as soon as the views are initialised.
        binding.animStar.playAnimation()
        binding.animFlowers.playAnimation()
    }

    override fun getWindowAnimationsRes(): Int = R.style.B4
}
