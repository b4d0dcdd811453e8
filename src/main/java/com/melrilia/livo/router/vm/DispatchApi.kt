/*
 * Declares a Retrofit POST that sends a JSON body to the game-entry report endpoint, routed by
 * host header.
 */
package com.melrilia.livo.router.vm

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DispatchApi {

    /**
     * 游戏上报
     */
    @Headers("host:game")
    @POST("/cp/enterGameReport")
    suspend fun enterGameReport(@Body params: JsonObject): BizInfo<Any>
}
