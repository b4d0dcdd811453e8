/*
 * Seat setting outcome, and both cases carry the requested flags, which may be null.
 */
package com.melrilia.livo.room.dialog.vm

sealed interface SeatSettingStatus {
    class Success(val closed: Boolean?, val micOff: Boolean?) : SeatSettingStatus
    class Error(val closed: Boolean?, val micOff: Boolean?) : SeatSettingStatus
}
