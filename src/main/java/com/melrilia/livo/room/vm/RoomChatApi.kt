/*
 * Declares a Retrofit form-encoded POST that clears a live room's public messages, keyed by the
 * liveId field.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomChatApi {
    @FormUrlEncoded
    @POST("publicRoomV2/clearPublicMsg")
    suspend fun clearPublicMsg(@Field("liveId") liveId: String): BizInfo<Int>
}
