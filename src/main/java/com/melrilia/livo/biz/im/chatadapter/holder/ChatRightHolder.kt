/*
 * Base view holder for outgoing chat messages that maps a message's send status onto shared status
 * widgets: a progress spinner while sending, a resend icon on failure, and a read icon plus a
 * deduction row on success. Subclasses supply layouts that contain the views looked up in init,
 * and bindModel runs the parent binding and then bindMessageState on every rebind. On success the
 * holder parses the message's cloud custom data JSON for read-receipt and deduction info. On
 * failure it reacts to specific error codes by opening a balance flow or a verification dialog, or
 * by calling callback methods, with per-holder and per-message flags keeping each reaction from
 * repeating.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.DeductionInfo
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.payment.FirstChargeManager

abstract class ChatRightHolder<T : XMessage>(itemView: View?) : ChatContentHolder<T>(itemView) {
    lateinit var deductionLayout: LinearLayout
    lateinit var deductionText: TextView
    lateinit var deductionHint: TextView
    lateinit var extraText: TextView

    /**
     * Set on the first balance prompt for error code 120006 and never cleared, so this holder
     * instance opens that prompt at most once, even after it is rebound to other messages.
     */
    var firstChargeShown = false

    /**
     * Subclass layouts must provide these ids; the deduction and extra-text views are held as
     * non-null, while the progress, read and resend views are nullable and always accessed with ?.
     */
    init {
        deductionLayout = findViewById(R.id.u4)
        deductionText = findViewById(R.id.i6)
        deductionHint = findViewById(R.id.w4)
        extraText = findViewById(R.id.a7)
        extraImageView = findViewById(R.id.Kh)
        progressBar = findViewById(R.id.Ch)
        imageView = findViewById(R.id.va) //发送失败后的重发图标
    }

    override fun bindModel(message: T?, position: Int) {
        super.bindModel(message, position)
        message ?: return
        bindMessageState(message)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showDeduction(info: DeductionInfo) {
        deductionText.setViewVisible(true)
        // Status 2 maps to null in the when, so the elvis falls back to the light diamond and any
        // other status gets the normal one; the color below uses the same pattern, M4 for status 2
        // and f6 otherwise.
        val drawable = itemView.context.getDrawable(when (info.deductionStatus) {
            2 -> null
            else -> R.drawable.biz_im_icon_diamond_normal
        } ?: R.drawable.biz_im_icon_diamond_light)
        // Bounds must be set because setCompoundDrawablesRelative draws with the drawable's own
        // bounds, here a 20dp square.
        drawable?.let { data ->
            data.setBounds(
                0,
                0,
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f)
            )
        }
        deductionText.compoundDrawablePadding = SizeUtils.dp2px(4f)
        deductionText.setCompoundDrawablesRelative(drawable, null, null, null)
        deductionText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                when (info.deductionStatus) {
                    2 -> null
                    else -> R.color.f6
                } ?: R.color.M4
            )
        )
        // Shows the receiver's count with a leading plus, so nums 5 displays "+5".
        deductionText.text =
            "+${info.receiverDeductionInfo.nums}"
    }

    // sendStatus: 1 sending, 2 sent, 3 failed
    fun bindMessageState(message: XMessage) {
        progressBar?.setViewVisible(message.sendStatus == XMessage.SendStatus.SENDING)
        imageView?.setViewVisible(message.sendStatus == XMessage.SendStatus.FAILED)
        extraImageView?.setViewVisible(
            message.sendStatus == XMessage.SendStatus.SUCCESS && message.needReadReceipt == true
        )
        // Every optional view is hidden first because holders are recycled; each branch below only
        // turns on what the current message needs.
        deductionLayout.setViewVisible(false)
        deductionText.setViewVisible(false)
        extraText.setViewVisible(false)
        deductionHint.setViewVisible(false)

        if (message.sendStatus == XMessage.SendStatus.SUCCESS) {
            extraImageView?.setImageResource(
                if (message.peerRead == true) {
                    R.drawable.biz_im_msg_read
                } else {
                    R.drawable.biz_im_msg_unread
                }
            )
            // Missing or empty custom data, or JSON that parses to null, ends the bind with only
            // the read icon set and the deduction views hidden.
            val customInfo = message.timMessage.cloudCustomData ?: ""
            if (customInfo.isEmpty()) {
                return
            }
            val cloudCustomData =
                JSONUtils.fromJson(CloudCustomData::class.java, customInfo) ?: return
            // A readReceipt of 1 overrides the peerRead choice above and forces the read icon.
            if (cloudCustomData.readReceipt == 1) {
                extraImageView?.setImageResource(R.drawable.biz_im_msg_read)
            }
            // Deduction details are shown only while AppConfig.isEnabled is false.
            if (!AppConfig.isEnabled) {
                cloudCustomData.deductionInfo?.let { deductionInfo ->
                    deductionLayout.setViewVisible(true)
                    // The hint needs status 3 together with any source other than 1.
                    if (deductionInfo.deductionStatus == 3 && deductionInfo.deductionSource != 1) {
                        deductionHint.setViewVisible(true)
                    }
                    // The amount is shown only when the local gender is "F" and the message type
                    // is 501 or 511; otherwise the layout is visible with at most the hint inside
                    // it.
                    if (BizUtils.gender == "F") {
                        if (message.type == XMessage.TYPE_CUSTOM_501
                            || message.type == XMessage.TYPE_CUSTOM_511
                        ) {
                            showDeduction(deductionInfo)
                        }
                    }
                }
            }
        } else if (message.sendStatus == XMessage.SendStatus.FAILED) {
            // Each reaction is guarded so that rebinding the same failed message does not repeat
            // it; any return here exits the whole bind.
            when (message.errorCode) {
                120006 -> {
                    if (callback?.activity !is FragmentActivity) return
                    if (firstChargeShown) return
                    firstChargeShown = true
                    callback?.let {    // 首充
                        // Missing intimacy or peer info defaults to 0 and empty strings before the
                        // balance request.
                        val gem = it.getIntimacyInfo()?.intimacy ?: 0
                        val avatar = it.getPeerUserInfo()?.avatar ?: ""
                        val name = it.getPeerUserInfo()?.nickname ?: ""
                        FirstChargeManager.requestBalance(
                            1,
                            gem,
                            avatar,
                            name,
                            (it.activity as FragmentActivity).supportFragmentManager
                        )
                    }
                }
                120007 -> {
                    if (message.hidden) return
                    // Without a FragmentActivity nothing happens; otherwise the message is marked
                    // hidden after showing, so the dialog appears once per message.
                    val activity = callback?.activity as? FragmentActivity ?: return
                    VerificationDialog().apply {
                        this.message = StringUtils.getStringRes(R.string.DA)
                    }.show(activity.supportFragmentManager, "VerificationDialog")
                    message.hidden = true
                }
                // The revoked and deleted flags give the same once-per-message behavior for the
                // onMessageTapped and onMessageSelected callbacks.
                120009 -> {
                    if (message.revoked) return
                    callback?.onMessageTapped(message)
                    message.revoked = true
                }
                120012 -> {
                    if (message.deleted) return
                    callback?.onMessageSelected(message)
                    message.deleted = true
                }
            }
        }
    }

}
