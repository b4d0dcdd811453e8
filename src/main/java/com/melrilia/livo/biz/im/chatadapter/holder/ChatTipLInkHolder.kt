/*
 * Shows a tip line whose text becomes a tappable span when the message carries a link. A tap opens
 * a fixed in-app route through ARouter. A null message returns early and leaves the view
 * unchanged.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.addClickSpan
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.TipLinkMessage

open class ChatTipLInkHolder(itemView: View?) : ChatEmptyHolder<TipLinkMessage>(itemView) {

    var currentMessage: TipLinkMessage? = null
    var linkView: TextView? = null

    init {
        linkView = findView(R.id.r5)
    }

    override fun bindData(message: TipLinkMessage?, position: Int) {
        super.bindData(message, position)

        currentMessage = message
        message ?: return

        linkView?.let {
            // Visibility follows the content only; the text is still assigned below even when it
            // is empty.
            it.setViewVisible(message.content.isNotEmpty())
        }
        val link = message.link
        if (link == null || link.isEmpty()) {
            linkView?.text = message.content
        } else {
            linkView?.let {
                val style = SpannableStringBuilder(message.content)
                val color = Color.parseColor("#1B94FF")
                // The tap callback ignores the link value, so every tap navigates to the same
                // route.
                style.addClickSpan(link, color) {
                    ARouter.getInstance().build("/app/verification/verification").navigation()
                }
                it.text = style
            }
            // This is what lets touches reach the clickable spans. It is set only in the link
            // branch, so a recycled holder keeps it through later binds without a link.
            linkView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
