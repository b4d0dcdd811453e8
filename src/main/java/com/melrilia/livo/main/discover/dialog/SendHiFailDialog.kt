/*
 * Shows a failure popup whose title and message come from two public fields, and offers to open
 * the charge dialog. Callers set the fields, then show the dialog; initViews copies them into the
 * views. setupWindow applies the base class sizing and makes the window cancelable, while onStart
 * forces a 0.75 dim and wrap-content size each time the dialog starts.
 */
package com.melrilia.livo.main.discover.dialog

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogMainSendHiFailBinding
import com.melrilia.livo.payment.ui.ChargeDialog

class SendHiFailDialog : BaseVBDialogFragment<DialogMainSendHiFailBinding>() {
    /**
     * Read only once in initViews, so changes made after the views are built are not shown; null
     * leaves the text empty.
     */
    var failTitle: String ?=  null
    var failMsg : String ?= null
    override fun initViews() {
        binding.tvFailMsg.text= failMsg
        binding.tvFailTitle.text = failTitle
        // 关闭按钮
        binding.ivCloseFail.setOnClickListener {
            dismiss()
        }

        binding.tvCancel.setOnSingleClickListener {
            dismiss()
        }
        // Confirm closes this popup and then opens ChargeDialog in the same fragment manager that
        // hosts this one.
        binding.tvConfirm.setOnSingleClickListener {
            dismiss()
            ChargeDialog().showDialog(parentFragmentManager, null)
        }
    }

    override fun setupWindow() {
        dialog?.window?.let { window ->
            // 移除所有内边距
            window.decorView.setPadding(0, 0, 0, 0)

            // Width, height, gravity, animation and dim come from the base class getters; onStart
            // later overwrites the size and dim.
            val layoutParams = window.attributes
            layoutParams.width = getWindowWidth()
            layoutParams.height = getWindowHeight()
            layoutParams.gravity = getGravity()
            layoutParams.windowAnimations = getWindowAnimationsRes()
            layoutParams.dimAmount = getDimAmount()
            window.attributes = layoutParams
            // 设置透明背景
            window.setBackgroundDrawable(ColorDrawable())

            dialog?.apply {
                // 点击外部和返回键均可关闭
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it replaces whatever size and dim setupWindow wrote with these
        // fixed values.
        dialog?.window?.attributes!!.apply {
            // 弹框背景暗度
            dimAmount = 0.75f
            // 居中弹框设置
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // 将属性设置给窗体
            dialog?.window?.attributes = this
        }
    }
}
