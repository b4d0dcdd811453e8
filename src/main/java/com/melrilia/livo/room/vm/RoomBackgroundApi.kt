/*
 * Declares a Retrofit form-encoded POST that uploads a custom background image URL for a live room
 * and returns a BizInfo wrapping an Int.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomBackgroundApi {
    @FormUrlEncoded
    @POST("personalRoom/uploadCustomBgImg")
    suspend fun uploadCustomBgImg(
        @Field("liveId") liveId: String,
        @Field("customBgImg") roomBgUrl: String
    ): BizInfo<Int>
}
