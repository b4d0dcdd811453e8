/*
 * Gift-send outcome: a failure with code and message, or a success with parameters and a repeat
 * flag.
 */
package com.melrilia.livo.room.vm

interface RoomGiftState {
    class Fail(val errNo: Int, val errMsg: String) : RoomGiftState
    class Success(val params: SendGiftParams, val isRepeat: Boolean) : RoomGiftState
}
