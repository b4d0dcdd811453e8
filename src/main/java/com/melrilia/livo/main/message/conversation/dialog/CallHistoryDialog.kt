/*
 * Shows a bottom-anchored dialog with a delete button and a cancel button. setupWindow sizes and
 * places the window from the base-class getters, clears the background and styles the system bars.
 * onStart then sets full width, wrap-content height and a 0.75 dim. Callers register an
 * ActionClickListener before the user taps: delete notifies it and dismisses, and cancel only
 * dismisses.
 */
package com.melrilia.livo.main.message.conversation.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.isSupportNavigationIconDark
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogCallHistoryBinding

class CallHistoryDialog : BaseVBDialogFragment<DialogCallHistoryBinding>() {

    /**
     * Optional; when it is null, delete still dismisses the dialog but notifies no one.
     */
    private var actionClickListener: ActionClickListener? = null

    override fun initViews() {
        binding.deleteTV.setOnSingleClickListener {
            actionClickListener?.onDelete()
            // dismissAllowingStateLoss lets the dismiss go through even after the host has saved
            // its state, so a tap that arrives late cannot throw.
            dismissAllowingStateLoss()
        }
        binding.cancelTV.setOnSingleClickListener { dismissAllowingStateLoss() }
    }

    override fun setupWindow() {
        dialog?.window?.let { window ->
            val view = window.decorView
            view.setPadding(0, 0, 0, 0)//设置边距为0,才能使dialog的宽全屏
            val layoutParams = window.attributes
            layoutParams.width = getWindowWidth()
            layoutParams.height = getWindowHeight()
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = getWindowAnimationsRes()
            layoutParams.dimAmount = getDimAmount()
            window.attributes = layoutParams
            // A ColorDrawable with no color set is transparent, so only the dialog's own layout is
            // drawn in the window.
            window.setBackgroundDrawable(ColorDrawable())

            val immersionBar = ImmersionBar.with(this, false).apply {
                transparentBar()//透明状态栏，不写默认透明色
                if (isSupportNavigationIconDark) {//判断是否支持修改底部导航栏图标颜色
                    navigationBarColor(R.color.C5)
                    navigationBarDarkIcon(true)
                }
            }
            // The bar settings in the apply block take effect only once init is called.
            immersionBar.init()
            dialog?.apply {
                //设置是否点击外部使dialog consume
                setCanceledOnTouchOutside(true)
                setCancelable(true)//设置是否可以取消，此方法会把setCanceledOnTouchOutside也覆盖,false的话不能消除
            }
        }
    }

    fun setActionClickListener(listener: ActionClickListener) {
        this.actionClickListener = listener
    }

    interface ActionClickListener {
        /**
         * The empty default body lets a caller implement the interface without overriding
         * onDelete.
         */
        fun onDelete() {}
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so these values replace the width, height and dim that setupWindow
        // took from the getters. The params are assigned back because editing them alone does not
        // update the window.
        dialog?.window!!.attributes.apply {
            dimAmount = 0.75f
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }
    }
}
