/*
 * Declares the paged room log request as a suspend GET that sends the room id, offset and page
 * size as query parameters.
 */
package com.melrilia.livo.room.record.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.record.bean.RoomRecordBean

import retrofit2.http.GET
import retrofit2.http.Query

interface RoomRecordApi {
    @GET("/publicRoomV2/roomOpLog")
    suspend fun getRoomOpLog(
        @Query("liveid") liveId: String,
        @Query("offset") offset: Int,
        @Query("num") pageSize: Int,
    ): BizInfo<RoomRecordBean>
}
