/*
 * Declares the Retrofit endpoints for reading a room's mic seats, switching seats and leaving the
 * room; each call suspends and returns the BizInfo wrapper, and the two POST calls send form
 * fields.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomLinkApi {

    @GET("/publicRoomV2/micInfoListWithPk")
    suspend fun getMicInfoList(
        @Query("liveId") liveId: String,
        @Query("reSync") reSync: Int
    ): BizInfo<BizMsgLinkInfo>

    @FormUrlEncoded
    @POST("publicRoomV2/switchMic")
    suspend fun switchMic(
        @Field("pos") pos: Int,
        @Field("linkId") linkId: String
    ): BizInfo<Int>

    /**
     * Kotlin evaluates the seq default on each call, sending the current epoch milliseconds unless
     * the caller passes a value.
     */
    @FormUrlEncoded
    @POST("publicRoomV2/quit")
    suspend fun quitRoom(
        @Field("liveId") liveId: String,
        @Field("seq") seq: String = System.currentTimeMillis().toString()
    ): BizInfo<Any>


}
