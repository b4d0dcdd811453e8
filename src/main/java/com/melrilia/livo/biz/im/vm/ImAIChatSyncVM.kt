/*
 * Relays Boolean sync signals to current collectors of syncSignal; nothing is replayed, so later
 * collectors miss earlier values.
 */
package com.melrilia.livo.biz.im.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ImAIChatSyncVM : ViewModel() {
    /**
     * With DROP_OLDEST, tryEmit never fails, and a newer value replaces one not yet delivered.
     */
    private val mutableSyncSignal: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)
    val syncSignal: SharedFlow<Boolean> = mutableSyncSignal

    fun emitSync(sync: Boolean) {
        mutableSyncSignal.tryEmit(sync)
    }
}
