/*
 * Applies each emitted BlackUserState to the chat view. Black marks the profile card as blocked,
 * deletes the conversation with that uid and then posts a refresh event. UnBlack clears the flag,
 * and any other state does nothing.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.event.RefreshMessageEvent
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackUserState
import com.melrilia.livo.manager.EventBusManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 黑名单状态
 */
fun BizImChatViewBlackStateCollector(view: BizImChatView) = object : FlowCollector<BlackUserState> {
    override suspend fun emit(value: BlackUserState) {
        value.handleBlackState(view)
    }
}

private suspend fun BlackUserState.handleBlackState(view: BizImChatView) {
    when (this) {
        is BlackUserState.Black -> {
            view.profileCardInfo?.blocked = true
            BizIM.getInstance().deleteConversations(
                1L,
                listOf(view.profileCardInfo?.uid),
                false
            ) {
                // The RefreshMessageEvent is posted from the deletion's completion callback, so
                // listeners reload only after the conversation is gone.
                EventBusManager.instance.defaultBus.post(RefreshMessageEvent())
            }
        }

        is BlackUserState.UnBlack -> {
            view.profileCardInfo?.blocked = false
        }

        else -> {}
    }
}
