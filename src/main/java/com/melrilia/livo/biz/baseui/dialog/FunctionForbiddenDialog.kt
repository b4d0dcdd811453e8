/*
 * Shows a blocking notice for a restricted feature, built from a BizForbiddenInfo and a type code
 * that picks the icon, the business type of the unseal request and the success toast. initViews
 * fills in the title, the tab-indented content lines, the penalty amount and the button. When the
 * info reports a countdown, the button starts dimmed with no click handler, and startCountDown
 * ticks it down each second before wiring it to confirmRequest. confirmRequest either just
 * dismisses or sends the unseal request behind a loading indicator, closing with a toast on the
 * result. forbiddenInfo and type must be set before the views are built, and onDismiss cancels any
 * running countdown.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizForbiddenInfo
import com.melrilia.livo.biz.base.request.BizFunctionUnForBiddenRequest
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
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FunctionForbiddenDialog : BaseVBDialog20PerFragment<DialogAccountForbiddenBinding>() {

    /**
     * Read in initViews, so it must be assigned before the dialog shows. If it is null, neither
     * hasCountDown check in initViews is true, so the confirm button gets no click handler at all.
     */
    var forbiddenInfo: BizForbiddenInfo? = null
    /**
     * Seconds left; seeded from forbiddenInfo.countdown in initViews and decremented once per tick
     * in startCountDown.
     */
    private var countDown = 0
    /**
     * Handle of the repeating tick task, cancelled when the countdown runs out or when the dialog
     * is dismissed.
     */
    private var countDownToken: TaskToken? = null

    /**
     * One of the TYPE_ constants below; it chooses the icon, the request's business type and the
     * success message.
     */
    var type = TYPE_CHAT

    private fun confirmRequest() {
        EventAgentWrapper.instance.trackEventPairs("deblock_click", "lock_id" to (forbiddenInfo?.forbiddenId ?: ""))
        // Only an explicit false from canUnseal closes without a request; a null forbiddenInfo
        // makes the comparison false, so the request is still sent.
        if (forbiddenInfo?.canUnseal() == false) {
            dismissAllowingStateLoss()
            return
        }
        // Business type sent with the unseal request for each forbidden type
        val businessType = when (type) {
            TYPE_CALL -> {
                7
            }
            TYPE_WITHDRAW -> {
                1
            }
            else -> {
                8
            }
        }
        BizFunctionUnForBiddenRequest.create().setBusinessType(businessType).setListener(object :
            SimpleModelRequestListener<String>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                RLoadingDialog.cancel()
                // Failure closes the dialog whatever the fragment state, falling back to a string
                // resource when the server sends no message.
                CoroutineScope(Dispatchers.Main).launch {
                    val errorMsg = errMsg ?: StringUtils.getStringRes(R.string.RB)
                    showToast(errorMsg)
                    dismissAllowingStateLoss()
                }
            }

            override fun onResponse(response: BizInfo<String>?) {
                RLoadingDialog.cancel()
                // Success toasts and dismisses only while the fragment is resumed and attached;
                // otherwise just the loading indicator is cancelled and the dialog stays open.
                if (isResumed && !isDetached) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val successMsg = when (type) {
                            TYPE_CALL -> {
                                StringUtils.getStringRes(R.string.vA)
                            }
                            TYPE_WITHDRAW -> {
                                StringUtils.getStringRes(R.string.nA)
                            }
                            TYPE_CHAT -> {
                                StringUtils.getStringRes(R.string.Ty)
                            }
                            else -> {
                                StringUtils.getStringRes(R.string.Ty)
                            }
                        }
                        showToast(successMsg)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }).createSimpleEngine()
        // Shown after the request is created; both callbacks above cancel it.
        RLoadingDialog.show(context, true)
    }

    private fun startCountDown(countDown: Int) {
        // Passes a 1000 ms period and the starting count to LTaskApi; each tick updates the button
        // from the shared countDown field.
        countDownToken = LTaskApi.scheduleRepeating(
            1000L,
            countDown,
            object : ICompleteEvent<TaskToken> {
                @SuppressLint("SetTextI18n")
                override fun onComplete(task: TaskToken) {
                    try {
                        // Decrements the field, not the parameter. With countdown 3 the ticks show
                        // "label(2s)" and "label(1s)", and the third tick reaches 0, restores full
                        // alpha, attaches the click handler and cancels the task.
                        if (--this@FunctionForbiddenDialog.countDown < 1) {
                            binding.confirmTV.alpha = 1F
                            binding.confirmTV.text = forbiddenInfo?.buttonText
                            binding.confirmTV.setOnSingleClickListener {
                                confirmRequest()
                            }
                            countDownToken?.cancel()
                        } else {
                            binding.confirmTV.text =
                                (forbiddenInfo?.buttonText + "(" + this@FunctionForbiddenDialog.countDown + "s)")
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        )
    }

    override fun initViews() {
        EventAgentWrapper.instance.trackEventPairs("lock_expo", "lock_id" to (forbiddenInfo?.forbiddenId ?: ""))
        when (type) {
            TYPE_WARN -> {
                binding.warnIconIV.setImageResource(R.drawable.icon_dialog_account_forbidden_warn)
            }
            TYPE_CHAT -> {
                binding.warnIconIV.setImageResource(R.drawable.icon_dialog_account_forbidden_warn_chat)
            }
            TYPE_CALL -> {
                binding.warnIconIV.setImageResource(R.drawable.icon_dialog_account_forbidden_warn_call)
            }
            TYPE_WITHDRAW -> {
                binding.warnIconIV.setImageResource(R.drawable.icon_dialog_account_forbidden_warn_withdraw)
            }
        }
        if (!forbiddenInfo?.title.isNullOrBlank()) {
            binding.titleTV.text = forbiddenInfo?.title
        }

        // Each line gets two leading tabs, with newlines only between lines; ["a","b"] becomes
        // "\t\ta\n\t\tb", and an empty or null list leaves the text empty.
        var content = ""
        forbiddenInfo?.contentList?.let {
            for ((index, s) in it.withIndex()) {
                content += "\t\t$s"
                if (index < it.size - 1) {
                    content += "\n"
                }
            }
        }

        countDown = forbiddenInfo?.countdown ?: 0

        binding.contentTV.text = content
        binding.contentTV.movementMethod = ScrollingMovementMethod.getInstance()
        binding.contentTV.isVerticalScrollBarEnabled = true
        binding.diamondIV.text = "-${forbiddenInfo?.punishDiamondCount}"
        // The "-N" label is visible only when the penalty count is above 0.
        binding.diamondIV.setViewVisible((forbiddenInfo?.punishDiamondCount ?: 0L) > 0L)
        // With a countdown the label reads "text(Ns)"; without one, or if that result is blank,
        // plain buttonText is used.
        var buttonText: String? = ""
        if (forbiddenInfo?.hasCountDown() == true) {
            buttonText += forbiddenInfo?.buttonText + "(" + forbiddenInfo?.countdown + "s)"
        } else {
            buttonText = null
        }
        if (buttonText.isNullOrBlank()) {
            buttonText = forbiddenInfo?.buttonText
        }
        binding.confirmTV.text = buttonText

        // Half alpha marks the button as not yet usable; the final tick sets it back to 1.
        binding.confirmTV.alpha = if (forbiddenInfo?.hasCountDown() == true) 0.5F else 1F

        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        // With a countdown, the handler is attached only when the ticks run out.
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
        dialog?.apply {
            // Outside taps and back presses cannot close it, leaving the close icon and the
            // confirm flow as the only exits.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the ticker so it no longer writes to the binding after dismissal.
        countDownToken?.cancel()
        super.onDismiss(dialog)
    }

    /**
     * Type codes read by initViews, confirmRequest and the success callback.
     */
    companion object {
        const val TYPE_CHAT = 2
        const val TYPE_WARN = 1
        const val TYPE_CALL = 3
        const val TYPE_WITHDRAW = 4
    }
}
