/*
 * Shows a non-cancelable dialog telling the user their account is restricted, filled from a
 * BizForbiddenInfo that must be assigned before the views are built. afterViews picks the icon,
 * joins the content lines, shows any diamond penalty, and then either enables the confirm button
 * at once or starts a one-second countdown that enables it at zero. Confirming either just closes
 * the dialog or runs an unban request, with a loading dialog shown until a listener callback
 * closes this dialog. Dismissal cancels any running countdown task.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizForbiddenInfo
import com.melrilia.livo.biz.base.request.BizUnForBiddenRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.task.ICompleteEvent
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.TaskToken
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogAccountForbiddenBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountForbiddenDialog : BaseVBDialog20PerFragment<DialogAccountForbiddenBinding>() {

    /**
     * If this is still null when afterViews runs, the title keeps its layout text, the content is
     * empty, and confirm gets no click handler, so only the close icon works.
     */
    var forbiddenInfo: BizForbiddenInfo? = null
    /**
     * Remaining seconds, seeded from countdown in afterViews and decremented on each countdown
     * tick.
     */
    private var countDown = 0
    private var countDownTask: TaskToken? = null

    /**
     * 弹窗类型
     */
    private var warnType = TYPE_WARN

    override fun afterViews() {
        // There is no else branch, so any other value keeps the icon set in the layout.
        when (warnType) {
            TYPE_WARN -> binding.warnIconIV.apply {
                setImageResource(R.drawable.icon_dialog_account_forbidden_warn)
            }
            TYPE_CALL -> binding.warnIconIV.apply {
                setImageResource(R.drawable.icon_dialog_account_forbidden_warn_call)
            }
            TYPE_CHAT -> binding.warnIconIV.apply {
                setImageResource(R.drawable.icon_dialog_account_forbidden_warn_chat)
            }
            TYPE_WITHDRAW -> binding.warnIconIV.apply {
                setImageResource(R.drawable.icon_dialog_account_forbidden_warn_withdraw)
            }
        }

        if (forbiddenInfo?.title.isNullOrBlank().not()) {
            binding.titleTV.text = forbiddenInfo?.title
        }
        // Each item is indented with two tabs and separated by a newline, with none after the
        // last, so ["a","b"] becomes "\t\ta\n\t\tb".
        var content = ""
        forbiddenInfo?.contentList?.forEachIndexed { index, s ->
            content += "\t\t$s"
            if (index < (forbiddenInfo?.contentList?.size ?: 0) - 1) {
                content += "\n"
            }
        }
        countDown = forbiddenInfo?.countdown ?: 0
        binding.contentTV.text = content

        // Lets long content scroll inside the TextView's own bounds.
        binding.contentTV.movementMethod = ScrollingMovementMethod.getInstance()
        binding.contentTV.isVerticalScrollBarEnabled = true

        with(binding.diamondIV) {
            text = "-${forbiddenInfo?.punishDiamondCount}"
            // The view is hidden unless the count is above zero, so the "-null" text for a missing
            // count never shows.
            setViewVisible((forbiddenInfo?.punishDiamondCount ?: 0L) > 0L)
        }

        // With a countdown of 5 and button text "OK", the label reads "OK(5s)"; otherwise it is
        // the plain button text.
        binding.confirmTV.text = forbiddenInfo?.takeIf { it.hasCountDown() }?.run {
            "$buttonText(${forbiddenInfo?.countdown}s)"
        } ?: forbiddenInfo?.buttonText
        // Half alpha marks the button as inactive; it has no click handler until the countdown
        // ends.
        binding.confirmTV.alpha = if (forbiddenInfo?.hasCountDown() == true) 0.5f else 1f
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        // Comparing against false skips a null info, which leaves confirm without a handler.
        if (forbiddenInfo?.hasCountDown() == false) {
            binding.confirmTV.setOnSingleClickListener {
                confirmRequest()
            }
        }

        if (forbiddenInfo?.hasCountDown() == true) {
            startCountDown(forbiddenInfo?.countdown ?: 0)
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // close icon or the confirm flow.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    private fun confirmRequest() {
        // A null info does not take this early exit; the request is then sent with empty strings
        // and scene 0.
        if (forbiddenInfo?.canUnseal() == false) {
            dismissAllowingStateLoss()
            return
        }
        BizUnForBiddenRequest.create()
            .setForbiddenType(forbiddenInfo?.forbiddenType.orEmpty())
            .setUnbanToken(forbiddenInfo?.unbanToken.orEmpty())
            .setScene(forbiddenInfo?.scene ?: 0)
            .setListener(object : SimpleModelRequestListener<String>() {

                override fun onFailure(errCode: Int, errMsg: String?, data: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // onFailure always dismisses, while onResponse first returns early if the
                    // fragment is not resumed or is detached.
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast((errMsg ?: StringUtils.getStringRes(R.string.RB))!!)
                        dismissAllowingStateLoss()
                    }
                }

                override fun onResponse(info: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    if (isResumed.not() || isDetached) {
                        return
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast(StringUtils.getStringRes(R.string.mF))
                        dismissAllowingStateLoss()
                    }
                }
            }).createSimpleEngine()
        // Each callback cancels this loading dialog before anything else.
        RLoadingDialog.show(context, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops pending ticks so they stop updating the button after the dialog is gone.
        countDownTask?.cancel()
        super.onDismiss(dialog)
    }

    private fun startCountDown(second: Int) {
        // With countdown 3, the ticks show "OK(2s)" and "OK(1s)"; the third tick reaches 0,
        // restores the plain label and full alpha, attaches the confirm handler and cancels the
        // task.
        countDownTask = (LTaskApi.scheduleRepeating(
            1000L,
            second,
            object : ICompleteEvent<TaskToken> {
                @SuppressLint("SetTextI18n")
                override fun onComplete(data: TaskToken) {
                    // Any exception thrown while updating the views is caught and ignored, so a
                    // tick that fails does not crash the app.
                    try {
                        countDown--
                        if (countDown < 1) {
                            binding.confirmTV.alpha = 1f
                            binding.confirmTV.text = forbiddenInfo?.buttonText
                            binding.confirmTV.setOnSingleClickListener {
                                confirmRequest()
                            }
                            countDownTask?.cancel()
                            return
                        }
                        binding.confirmTV.text = "${forbiddenInfo?.buttonText}(${countDown}s)"
                    } catch (e: Exception) {

                    }
                }
            })
        )
    }

    companion object {
        /**
         * Values of warnType; each one selects a different warning icon in afterViews.
         */
        const val TYPE_WARN = 1
        const val TYPE_CHAT = 2
        const val TYPE_CALL = 3
        const val TYPE_WITHDRAW = 4
    }
}
