/*
 * A single shared collector that receives every gift state and branches on whether it is a failure
 * or a success.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.room.vm.RoomGiftState
import kotlinx.coroutines.flow.FlowCollector

object GiftStateCollector : FlowCollector<RoomGiftState> {

    private suspend fun RoomGiftState.collectGiftState() {
        when (this) {
            is RoomGiftState.Fail -> {}

            is RoomGiftState.Success -> {}
        }
    }

    override suspend fun emit(value: RoomGiftState) {
        value.collectGiftState()
    }
}
