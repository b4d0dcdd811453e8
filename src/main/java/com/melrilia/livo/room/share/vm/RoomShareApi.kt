/*
 * Defines two suspend Retrofit POST calls for room sharing: one sends a live-room share message as
 * form fields, the other posts a JSON body to fetch users' online status.
 */
package com.melrilia.livo.room.share.vm

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface RoomShareApi {

    /**
     * The "to" field takes all recipients as one string; RoomShareVM passes uids joined by commas.
     */
    @FormUrlEncoded
    @POST("/publicRoomV2/shareLiveMsgSend")
    suspend fun shareLiveMessage(
        @Field("liveId") liveId: String,
        @Field("from") uid: String,
        @Field("to") inviteList: String
    ): BizInfo<Int>


    /**
     * 根据uid list 查询用户在线状态
     */
    @Headers("host:passport")
    @POST("/userInfo/batchGetUserOnlineStatus")
    suspend fun fetchUserOnlineStatus(
        @Body params: JsonObject
    ): BizInfo<List<BizUserInfo>>
}
