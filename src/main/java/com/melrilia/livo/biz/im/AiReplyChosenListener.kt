/*
 * Turns a chosen reply item into a sent text message by passing its content and llmBatchId to the
 * chat view's sendTextMessage.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.im.data.BizIMAIReplyInfo

class AiReplyChosenListener(
    private val chatView: BizImChatView,
) : (BizIMAIReplyInfo.AIChatItem) -> Unit {

    override fun invoke(data: BizIMAIReplyInfo.AIChatItem) {
        onAiReplyChosen(data)
    }

    private fun onAiReplyChosen(data: BizIMAIReplyInfo.AIChatItem) {
        chatView.sendTextMessage(
            content = data.content,
            llmBatchId = data.llmBatchId,
        )
    }
}
