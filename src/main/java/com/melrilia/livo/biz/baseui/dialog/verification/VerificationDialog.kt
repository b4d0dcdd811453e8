/*
 * Shows a centered confirmation prompt with a message, a close icon, cancel and confirm. Close and
 * cancel only dismiss. Confirm dismisses and then opens the verification route through ARouter.
 * setupWindow centers the window using the base class size and dim hooks. onStart writes a fixed
 * 0.75 dim, match-parent width and wrap-content height each time the dialog starts.
 */
package com.melrilia.livo.biz.baseui.dialog.verification

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogRealPersonVerificationBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment

class VerificationDialog : BaseVBDialogFragment<DialogRealPersonVerificationBinding>() {
    /**
     * Must be set before the views are initialised: initViews copies it into the text view once,
     * so later assignments are not shown, and null leaves the text empty.
     */
    var message: String? = null
    override fun initViews() {
        binding.tvVerMsg.text = message
        binding.closeIV.setOnSingleClickListener {
            dismiss()
        }
        binding.tvCancel.setOnSingleClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnSingleClickListener {
            dismiss()
            // The route string has to match a destination registered with ARouter.
            ARouter.getInstance().build("/app/verification/verification").navigation()
        }
    }

    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = getWindowWidth()
        layoutParams.height = getWindowHeight()
        layoutParams.gravity = Gravity.CENTER
        layoutParams.windowAnimations = getWindowAnimationsRes()
        layoutParams.dimAmount = getDimAmount()
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // The !! throws a NullPointerException if the dialog or its window is null, whereas
        // setupWindow just returns in that case.
        val params = dialog?.window?.attributes!!
        params.dimAmount = 0.75f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }
}
