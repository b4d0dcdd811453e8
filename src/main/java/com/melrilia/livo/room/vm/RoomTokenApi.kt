/*
 * Suspending Retrofit POST that sends RefreshTokenParams as the request body, sets a host header
 * of user, and returns BizInfo wrapping a RoomToken.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.data.RefreshTokenParams
import com.melrilia.livo.room.data.RoomJoinHeartInfo
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RoomTokenApi {

    /**
     * 刷新token
     */
    @POST("/room/refreshToken")
    @Headers("host:user")
    suspend fun refreshToken(@Body params: RefreshTokenParams): BizInfo<RoomJoinHeartInfo.RoomToken>
}
