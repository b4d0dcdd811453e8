/*
 * Shows a centered confirm dialog with three caller-set texts. Confirming opens a ChargeDialog and
 * closes this one, while the close icon and the cancel text only close it. initViews reads the
 * fields once, so set them before showing. Each time onStart runs, its wrap-content size and 0.75
 * dim replace the size and dim written by setupWindow.
 */
package com.melrilia.livo.payment.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.databinding.DialogBalanceBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.payment.R

class BalanceDialog : BaseVBDialogFragment<DialogBalanceBinding>() {

    /**
     * Defaults come from string resources when the object is built, and changes made after
     * initViews has run do not reach the views.
     */
    var content: String = StringUtils.getStringRes(R.string.r1)
    var confirmText: String = StringUtils.getStringRes(R.string.Fy)
    var cancelText: String = StringUtils.getStringRes(R.string.Jy)
    /**
     * Passed to ChargeDialog as its businessType and not shown in this dialog.
     */
    var amount: Int = 1

    override fun initViews() {
        binding.run {
            contentTV.text = content
            confirmTV.text = confirmText
            cancelTV.text = cancelText

            confirmTV.setOnSingleClickListener {
                ChargeDialog().apply {
                    businessType = this@BalanceDialog.amount
                    // The charge dialog is shown before dismissing, because parentFragmentManager
                    // throws once this fragment has left its manager.
                    showDialog(this@BalanceDialog.parentFragmentManager, null)
                }
                dismissAllowingStateLoss()
            }

            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }

            cancelTV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setupWindow() {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = getWindowWidth()
            params.height = getWindowHeight()
            params.gravity = Gravity.CENTER
            params.windowAnimations = getWindowAnimationsRes()
            params.dimAmount = getDimAmount()
            attributes = params

            setBackgroundDrawable(ColorDrawable())
        } ?: return
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes!!
        lp.dimAmount = 0.75f
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

}
