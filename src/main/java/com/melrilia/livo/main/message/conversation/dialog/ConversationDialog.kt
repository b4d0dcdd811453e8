/*
 * Shows a bottom-anchored dialog with top, delete and cancel actions for the conversation assigned
 * before it is shown. initViews reads that conversation to choose the top button's label and
 * visibility and the delete button's visibility. It then wires each action to the optional
 * ActionClickListener, followed by a dismiss. The window is set up as in the other bottom dialog:
 * base-class size, gravity, animation and dim, a transparent background and styled system bars. On
 * each start it is given full width, wrap-content height and a 0.75 dim.
 */
package com.melrilia.livo.main.message.conversation.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.isSupportNavigationIconDark
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.databinding.DialogMessageConversationBinding

class ConversationDialog : BaseVBDialogFragment<DialogMessageConversationBinding>() {

    /**
     * Must be set before the views are initialised, because initViews reads it when it runs and
     * nothing reads it again to refresh the buttons. If it is null, onStart dismisses the dialog.
     */
    var conversation: TConversation? = null
    private var actionClickListener: ActionClickListener? = null

    override fun initViews() {
        // pinned == true selects nN; false, or a null conversation, selects pN.
        binding.topTV.text = getString(if (conversation?.pinned == true) R.string.nN else R.string.pN)
        // The flag is true when notify is false or null. For example, notify = true hides the top
        // action.
        binding.topTV.setViewVisible(!(conversation?.notify ?: false))
        binding.topTV.setOnSingleClickListener {
            actionClickListener?.onTop()
            dismissAllowingStateLoss()
        }
        // The listener is called before the dismiss, so it runs while the dialog is still shown.
        binding.deleteTV.setOnSingleClickListener {
            actionClickListener?.onDelete()
            dismissAllowingStateLoss()
        }

        // Conversations listed here cannot be deleted
        binding.deleteTV.setViewVisible(!BizNotify.ADMIN_IDS.contains(conversation?.userId))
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
            window.setBackgroundDrawable(ColorDrawable())

            val immersionBar = ImmersionBar.with(this, false).apply {
                transparentBar()//透明状态栏，不写默认透明色
                if (isSupportNavigationIconDark) {//判断是否支持修改底部导航栏图标颜色
                    navigationBarColor(R.color.C5)
                    navigationBarDarkIcon(true)
                }
            }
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
         * Both methods have empty defaults, so a caller overrides only the action it handles.
         */
        fun onTop() {}
        fun onDelete() {}
    }

    override fun onStart() {
        super.onStart()
        // A missing conversation starts a dismiss, but the window attributes below are still
        // applied on this start.
        if (conversation == null) dismissAllowingStateLoss()
        // Each start replaces the width, height and dim that setupWindow took from the getters.
        dialog?.window!!.attributes.apply {
            dimAmount = 0.75f
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }
    }
}
