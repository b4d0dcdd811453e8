/*
 * Relays like, comment, gift and say-hi updates for a moment to every collector of one shared
 * flow, each tagged with the page that sent it.
 */
package com.melrilia.livo.dynamic.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 跨广播页状态同步
 */
class DynamicSyncVM : ViewModel() {
    /**
     * Without replay, up to three events wait for slow collectors; tryEmit drops any more, and
     * events sent with no collector are lost.
     */
    private val mutableActions = MutableSharedFlow<DynamicActionState>(replay = 0, extraBufferCapacity = 3)
    val actions: SharedFlow<DynamicActionState> = mutableActions

    fun emitAction(state: DynamicActionState) {
        mutableActions.tryEmit(state)
    }

    /**
     * The argument order differs from Like, whose isLike comes first.
     */
    fun sendLike(momentId: String, likeNum: Long, isLike: Boolean, pageTag: String) {
        emitAction(DynamicActionState.Like(isLike, momentId, likeNum, pageTag))
    }

    fun sendComment(momentId: String, commentNum: Long, pageTag: String) {
        emitAction(DynamicActionState.Comment(momentId, commentNum, pageTag))
    }

    fun sendGift(momentId: String, totalPrice: Long, pageTag: String) {
        emitAction(DynamicActionState.Gift(momentId, totalPrice, pageTag))
    }

    fun sendSayHi(greetStatus: Int, momentId: String, greetNum: Long, pageTag: String) {
        emitAction(DynamicActionState.SayHi(greetStatus, momentId, greetNum, pageTag))
    }
}
