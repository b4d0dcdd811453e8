/*
 * Shows a card dialog built from a FreeChatBean that the caller must assign before the views are
 * set up. Without a bean, the dialog dismisses itself. afterViews paints the title with a vertical
 * three-colour gradient and fills the text and icon from the bean and its nested content. It hides
 * the tip line when extra is blank. The close and confirm buttons both only dismiss.
 */
package com.melrilia.livo.main.dialog

import androidx.core.content.ContextCompat
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.bean.FreeChatBean
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.databinding.DialogFreeChatCardBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView

class FreeChatCardDialog : BaseVBDialog20PerFragment<DialogFreeChatCardBinding>() {

    var freeChatBean: FreeChatBean? = null

    override fun afterViews() {
        // Returning the dismiss call ends afterViews early, so no binding runs when freeChatBean
        // is null.
        val bean = freeChatBean ?: return dismissAllowingStateLoss()
        // If the fragment is detached, the context falls back to BizUtils.getContext(), so the
        // colour lookups below still get a Context.
        val context = context ?: BizUtils.getContext()
        val startColor = ContextCompat.getColor(context, R.color.B3)
        val middleColor = ContextCompat.getColor(context, R.color.q8)
        val endColor = ContextCompat.getColor(context, R.color.D9)
        val colorList = intArrayOf(startColor, middleColor, endColor)
        binding.tvFreeChatTop.setColors(
            colorList, GradientTextView.GradientDirection.Vertical
        )
        binding.tvFreeChatCount.text = bean.content?.description

        binding.tvFreeChatTop.text = bean.title
        binding.ivFreeChatIcon.load(bean.content?.icon)
        binding.tvFreeChatMsg.text = bean.description
        binding.tvConfirm.text = bean.confirmButtonText
        binding.tvFreeChatTip.text = bean.extra

        // extra is called with isNotBlank without a null check, so it is non-null here. An empty
        // or whitespace-only tip keeps the view hidden.
        binding.tvFreeChatTip.setViewVisible(bean.extra.isNotBlank())
        setOnSingleClickListener(binding.ivClose) { dismissAllowingStateLoss() }
        setOnSingleClickListener(binding.tvConfirm) { dismissAllowingStateLoss() }
    }

}
