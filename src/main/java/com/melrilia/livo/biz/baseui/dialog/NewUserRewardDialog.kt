/*
 * Shows a reward notice with a coin count and replaceable content and button text, which callers
 * set before the dialog is displayed. initViews copies them into the views and paints the title
 * with a two-colour vertical gradient when a context is present. The confirm button only dismisses
 * the dialog.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogNewUserRewardBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView

class NewUserRewardDialog : BaseVBDialog20PerFragment<DialogNewUserRewardBinding>() {
    /**
     * The defaults apply unless overwritten before initViews runs; the coin value is shown as a
     * plain number.
     */
    var coins: Int = 80
    var contentText: String = StringUtils.getStringRes(R.string.kG)
    var confirmText: String = StringUtils.getStringRes(R.string.lG)

    override fun getWindowAnimationsRes(): Int = R.style.B4

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.contentTV.text = contentText
        binding.confirmTV.text = confirmText
        binding.coinsTV.text = "$coins"
        // The gradient is skipped when the fragment has no context, so the title keeps its layout
        // colour.
        context?.let {
            binding.titleTV.setColors(
                intArrayOf(
                    ContextCompat.getColor(it, R.color.H7),
                    ContextCompat.getColor(it, R.color.K7)
                ), GradientTextView.GradientDirection.Vertical
            )
        }
        binding.confirmTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }
}
