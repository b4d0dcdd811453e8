/*
 * Retrofit service with one suspend call that posts RoomPKStartParams to start a PK and tags the
 * request with a host header.
 */
package com.melrilia.livo.room.pk.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.pk.bean.RoomPKStartParams

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RoomPKApi {
    /**
     * 开始pk
     */
    @Headers("host:promotion")
    @POST("/room/pk/start")
    suspend fun startRoomPk(@Body params: RoomPKStartParams): BizInfo<Any?>
}
