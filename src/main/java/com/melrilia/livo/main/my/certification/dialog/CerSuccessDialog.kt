/*
 * A success dialog with a close button, whose message view receives three color resources through
 * setColors.
 */
package com.melrilia.livo.main.my.certification.dialog

import androidx.core.content.ContextCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogCerSuccessBinding

class CerSuccessDialog : BaseVBDialog20PerFragment<DialogCerSuccessBinding>() {
    override fun getDimAmount() = 0.75f

    override fun initViews() {
        binding.run {
            ivSuccessClose.setOnSingleClickListener {
                dismiss()
            }
            // Falls back to the app-level context when the fragment is not attached, so
            // ContextCompat.getColor always has a context.
            val context = context ?: BizUtils.getContext()

            // The order u4, A4, w4 is the order setColors receives them in.
            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.u4),
                ContextCompat.getColor(context, R.color.A4),
                ContextCompat.getColor(context, R.color.w4)
            )

            tvSuccessMsg.setColors(colors)
        }
    }
}
