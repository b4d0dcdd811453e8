/*
 * Binds a message into a text row whose string comes from one string resource, with a click action
 * attached to the phoneText part. A tap starts a video call to the message's sender with callType
 * = 3; the rest matches ChatCallBackHolder.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.addClickSpan
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.XMessage

open class ChatAudioCallBackHolder(itemView: View?) : ChatEmptyHolder<XMessage>(itemView) {
    var callBackView: TextView? = itemView?.findViewById(R.id.r5)

    /**
     * A null model returns right after super.setModel, so callBackView keeps whatever text it had
     * before. The spannable and its click lambda are rebuilt on every bind, so a recycled holder
     * calls the sender of the latest model.
     */
    override fun setModel(model: XMessage?, position: Int) {
        super.setModel(model, position)
        if (model == null) return
        callBackView?.setViewVisible(true)
        val phoneText = StringUtils.getStringRes(R.string.xG)
        val callBackText = StringUtils.getStringRes(R.string.wG)
        callBackView?.let {
            val spannable = SpannableStringBuilder(callBackText).apply {
                val linkColor = Color.parseColor("#1B94FF")
                addClickSpan(phoneText!!, linkColor) {
                    // TextUtils.isEmpty is true for null as well as "", so a tap does nothing when
                    // there is no sender.
                    if (!TextUtils.isEmpty(model.timMessage.sender)) {
                        RouterConfig.Video.startVideoCall(model.timMessage.sender, callType = 3)
                    }
                }
            }
            callBackView?.text = spannable
        }
        // LinkMovementMethod passes touch events to clickable spans in the text.
        callBackView?.movementMethod = LinkMovementMethod.getInstance()
    }

}
