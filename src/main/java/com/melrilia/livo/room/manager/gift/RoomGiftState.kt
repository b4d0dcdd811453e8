/*
 * States a gift play view moves between: idle, or mid-combo.
 */
package com.melrilia.livo.room.manager.gift

sealed interface RoomGiftState {
    data object Idle : RoomGiftState
    data object Combo : RoomGiftState
}
