/*
 * Shows a single tip string on a view that is always made visible, picking one string resource
 * when message.selfSend is true and another otherwise.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage

open class ChatTipRevokeHolder(itemView: View?) : ChatEmptyHolder<CustomMessage>(itemView) {
    var textView: TextView? = null
    var currentMessage: CustomMessage? = null

    init {
        textView = findView(R.id.r5)
    }

    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message ?: return
        textView?.let {
            // Forced visible on every bind because the view may be reused from a hidden state.
            it.setViewVisible(true)
            val textRes = if (message.selfSend) {
                R.string.JP
            } else {
                R.string.vf
            }
            it.text = StringUtils.getStringRes(textRes)
        }
    }
}
