/*
 * Room info load outcome: a possibly null RoomInfo, or an error code and message.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.room.data.RoomInfo

sealed interface RoomInfoState {

    class Success(val roomInfo: RoomInfo?) : RoomInfoState
    class Fail(val errCode: Int, val errMsg: String?) : RoomInfoState
}
