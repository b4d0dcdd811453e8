/*
 * Full-screen panel with one switch for the AI authorization flag, stored in preferences under
 * biz_im_ai_authorize. Turning the switch on goes through the checked listener, which writes true,
 * pushes true to the activity-scoped ImAIChatSyncVM and logs a click event. While the switch is
 * on, a touch listener consumes the finger release and opens a confirmation instead of letting the
 * switch flip. Only that confirmation's negative callback turns the switch off. It does so with
 * the checked listener detached, then writes false, reattaches the listener, syncs false and logs.
 * The window gets a transparent status bar and bottom inset padding while shown.
 */
package com.melrilia.livo.biz.im.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialogPerFragment
import com.melrilia.livo.biz.im.databinding.BizImDialogAiSettingBinding
import com.melrilia.livo.biz.im.vm.ImAIChatSyncVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper

/**
 * AI 授权设置面板
 * - 开关状态从偏好读取，默认未选
 * - 点击选中直接开启，并通过 ImAIChatSyncVM 同步
 * - 取消：弹出二次确认，确认才关闭
 */
class BizIMAISettingDialog : BaseVBDialogPerFragment<BizImDialogAiSettingBinding>() {

    /**
     * Obtained from the host activity's ViewModelProvider, so it is the same instance the activity
     * and its other fragments get. It stays null when the dialog has no activity, and every
     * emitSync call is then skipped.
     */
    private var chatViewModel: ImAIChatSyncVM? = null

    override fun getWindowAnimationsRes(): Int =
        com.melrilia.livo.biz.baseui.R.style.dialog_window_animation

    override val verticalRatio: Float
        get() = 0f

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        chatViewModel = activity?.let { ViewModelProvider(it)[ImAIChatSyncVM::class.java] }
        val savedAuthorize =
            BizPreference.getBoolean("biz_im_ai_authorize", false)
        // The saved state is applied before attachCheckedListener, so restoring true does not
        // write the preference again or log a click.
        binding.switchSetting.isChecked = savedAuthorize
        attachCheckedListener()
        bindTouchListener()
        binding.vMask.setOnSingleClickListener { dismissDialogSafely() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        // 拦截 switch 上的抬起事件，开关已开时触发关闭二次确认
        binding.switchSetting.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && binding.switchSetting.isChecked) {
                // 开关当前是开的，点击意图是关闭 → 弹二次确认
                showRevokeConfirm()
                true  // 消费事件，不让 switch 立刻切换状态
            } else {
                // Other events, and any release while the switch is off, go to the switch as
                // usual. A tap while off therefore turns it on and fires the checked listener.
                false
            }
        }
    }

    fun attachCheckedListener() {
        // Only the true branch acts; a change to false is ignored here.
        binding.switchSetting.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // 开启授权：直接持久化，并同步到 ImAIChatSyncVM
                BizPreference.putBoolean("biz_im_ai_authorize", true)
                chatViewModel?.emitSync(true)
                EventAgentWrapper.trackEventPairs("chat_message_authorize_click", Pair("if_on", "on"))
            }
            // 关闭授权由 showRevokeConfirm 单独处理，不在此处理
        }
    }

    fun removeCheckedListener() {
        binding.switchSetting.setOnCheckedChangeListener(null)
    }

    /** 弹出取消授权的二次确认 */
    fun showRevokeConfirm() {
        BizUtils.getUid()
        // Without a context no confirmation appears and the switch simply stays on.
        val ctx = context ?: return
        TipDialogBuilder.create(ctx)
            .setContent(StringUtils.getStringRes(R.string.confirm_revoke_ai_authorize))
            .setSureText(StringUtils.getStringRes(R.string.update_ndks_sure))
            .setCancelText(StringUtils.getStringRes(R.string.consider_carefully))
            .setStyle(com.melrilia.livo.biz.baseui.R.drawable.stroke1_round24_ff3d7e,
                ContextCompat.getColor(ctx, com.melrilia.livo.biz.baseui.R.color.stroke_button_text_color))
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(dialog: Dialog) {
                    // 不做处理，保持授权开启
                }

                override fun onNegativeClick(dialog: Dialog) {
                    // 确认关闭授权
                    removeCheckedListener()
                    // The listener is already detached, so this programmatic uncheck cannot reach
                    // the checked callback. It is reattached only after the false flag is written.
                    binding.switchSetting.isChecked = false
                    BizPreference.putBoolean("biz_im_ai_authorize", false)
                    attachCheckedListener()
                    chatViewModel?.emitSync(false)
                    EventAgentWrapper.trackEventPairs("chat_message_authorize_click", Pair("if_on", "off"))
                }
            })
            .show()
    }

    override fun onResume() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true)
        }.init()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val bottomLayout = dialog?.findViewById<ConstraintLayout>(R.id.dialog_root_layout) ?: return
        dialog?.window?.decorView?.setWindowInsetsListener { insets ->
            bottomLayout.setPadding(0, 0, 0, insets.bottom)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            activity?.let { hostActivity -> ImmersionBar.destroy(hostActivity, it) }
        }
    }
}
