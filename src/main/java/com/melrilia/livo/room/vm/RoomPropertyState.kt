/*
 * Result type: Success holds optional property info, and Fail holds an error code and a nullable
 * message.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.room.data.RoomFeedPropertyInfo

interface RoomPropertyState {

    class Success(val propertyInfo: RoomFeedPropertyInfo?) : RoomPropertyState

    class Fail(val errCode: Int, val errMsg: String?) : RoomPropertyState
}
