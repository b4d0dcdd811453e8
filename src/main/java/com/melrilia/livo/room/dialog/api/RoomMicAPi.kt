/*
 * Retrofit declaration of a form-encoded POST that changes one mic seat's settings in a live room.
 */
package com.melrilia.livo.room.dialog.api

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomMicAPi {

    /**
     * Retrofit leaves out null fields, so closed or micOff can be sent alone.
     */
    @FormUrlEncoded
    @POST("/publicRoomV2/micSeatSetting")
    suspend fun setMicSeat(
        @Field("liveId") liveId: String,
        @Field("pos") seatPos: Int,
        @Field("closed") closed: Int?,
        @Field("micOff") micOff: Int?,
    ): BizInfo<Int>?
}
