/*
 * Dialog telling the user how many free chat messages a card gives, taken from freeChatCount,
 * which must be set before the views are built. It paints the top title with a vertical
 * three-colour gradient and fills the texts and icon from resources. The close icon and the
 * confirm button both only dismiss the dialog.
 */
package com.melrilia.livo.biz.im.dialog

import androidx.core.content.ContextCompat

import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogFreeChatCardBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.biz.im.R

class BizIMFreeChatCardDialog : BaseVBDialog20PerFragment<DialogFreeChatCardBinding>() {

    var freeChatCount: Int = 0

    override fun initViews() {
        // When the fragment has no context, the context from BizUtils is used so the gradient
        // colour lookups still resolve.
        val context = context ?: BizUtils.getContext()
        binding.tvFreeChatTop.setColors(
            intArrayOf(
                ContextCompat.getColor(context, R.color.free_chat_gradient_top),
                ContextCompat.getColor(context, R.color.free_chat_gradient_middle),
                ContextCompat.getColor(context, R.color.free_chat_gradient_bottom)
            ),
            GradientTextView.GradientDirection.Vertical
        )
        // freeChatCount is formatted into free_chat_can_say; with the default 0 the message shows
        // zero.
        binding.tvFreeChatCount.text = StringUtils.getStringRes(R.string.free_chat_can_say, freeChatCount)
        binding.tvFreeChatTop.text = getString(R.string.use_free_chat_card)
        binding.ivFreeChatIcon.setImageResource(R.drawable.biz_im_icon_chat_card_free_logo)
        binding.tvFreeChatMsg.text = getString(R.string.free_chat_say_valid)
        binding.tvConfirm.text = getString(R.string.get_it_now)

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }
}
