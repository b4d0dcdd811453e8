/*
 * Outcome with no data on success and a message on failure.
 */
package com.melrilia.livo.room.dialog.vm

sealed interface SeatCountStatus {
    class Success : SeatCountStatus
    class Fail(val msg: String) : SeatCountStatus
}
