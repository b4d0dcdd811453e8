/*
 * Declares Retrofit suspend calls for red dots, daily sign-in and user activity. Each call carries
 * a host header naming a service group: feed, activity, user or message. Query parameters are
 * appended even on POST, so signDaily with uid 42 sends POST /dailySign/sign?uid=42.
 */
package com.melrilia.livo.main.api

import com.melrilia.livo.biz.base.data.BizInfo

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {

    @GET("/moment/followRedDot")
    @Headers("host:feed")
    suspend fun fetchFollowRedDot(): BizInfo<DynamicFollowDotBean>

    @POST("/moment/readFollow")
    @Headers("host:feed")
    suspend fun markFollowRead(): BizInfo<Any>

    @POST("/dailySign/push")
    @Headers("host:activity")
    suspend fun updateDailySignPush(@Query("open") open: Int): BizInfo<DailySignSign>

    @GET("/dailySign/info")
    @Headers("host:activity")
    suspend fun fetchDailySignInfo(@Query("uid") uid: String): BizInfo<DailySignInfo>

    @POST("/dailySign/sign")
    @Headers("host:activity")
    suspend fun signDaily(@Query("uid") uid: String): BizInfo<DailySignInfo>

    /**
     * Declares no return type, so the caller gets Unit and no response body is read.
     */
    @POST("/online/refreshUserActive")
    @Headers("host:user")
    suspend fun refreshUserActive()

    @GET("/redDot/getMyPageRedDot")
    @Headers("host:message")
    suspend fun fetchMyPageRedDot(): BizInfo<MyPageRedDotBean>
}
