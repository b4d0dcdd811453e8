/*
 * Declares one Retrofit form POST that sends the room mode, seat count and live id, returning a
 * BizInfo wrapper.
 */
package com.melrilia.livo.room.mode.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RooModeApi {
    @FormUrlEncoded
    @POST("/publicRoomV2/switchMode")
    suspend fun switchMode(
        @Field("mode") mode: String,
        @Field("seatNum") seatNum: Int,
        @Field("liveId") liveId: String
    ): BizInfo<Any>
}
