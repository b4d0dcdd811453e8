/*
 * Outcome of an assistant reply request: subtitled suggestions, or an error message.
 */
package com.melrilia.livo.biz.im.vm

import com.melrilia.livo.biz.im.data.BizIMAIReplyInfo

sealed interface BizIMAIState {
    class ChatSuccess(val subTitle: String, val dataList: List<BizIMAIReplyInfo.AIChatItem>) :
        BizIMAIState
    class ChatFail(val msg: String) : BizIMAIState
}
