/*
 * Declares the form-encoded POST call that clears a live room's gifts, returning a nullable
 * BizInfo wrapping an Int.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomMoreApi {

    /** 清空礼物 */
    @FormUrlEncoded
    @POST("/publicRoomV2/clearGift")
    suspend fun clearGift(
        @Field("liveId") liveId: String
    ): BizInfo<Int>?
}
