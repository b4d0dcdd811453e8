/*
 * Shows a confirm dialog with contentText as its body. The close icon only dismisses it, while the
 * confirm button dismisses it and then runs the confirm callback. afterViews reads the fields
 * once, so set them before the views are built.
 */
package com.melrilia.livo.biz.baseui.dialog.intimate

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.BizBaseDialogIntimateLockBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment

class BizBaseIntimateLockDialog :
    BaseVBDialog20PerFragment<BizBaseDialogIntimateLockBinding>() {

    var lockLevel = 0

    var contentText: String? = StringUtils.getStringRes(R.string.qp)

    /**
     * Defaults to a no-op, so confirming without setting it just closes the dialog.
     */
    var confirm: () -> Unit = {}

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        binding.apply {
            contentTV.text = SpannableStringBuilder().apply {
                // Two leading tab characters indent the start of the body text.
                append("\t\t$contentText")
            }

            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }

            confirmTV.setOnSingleClickListener {
                dismissAllowingStateLoss()
                confirm.invoke()
            }
        }
    }

    override fun getWindowAnimationsRes() = R.style.B4
}
