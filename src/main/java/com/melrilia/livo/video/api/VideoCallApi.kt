/*
 * Declares the Retrofit endpoints the video-call code calls. Each method is a suspend function
 * that returns its payload inside a BizInfo wrapper. A "host" header on each request names user,
 * passport or payment. Paths with a leading slash resolve from the root of the host. Paths without
 * one resolve relative to the base URL's path.
 */
package com.melrilia.livo.video.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.video.bean.InitiateVideoCallParam
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoCallApi {
    /**
     * The new call's identifier comes back as a Long here. The match variant at the next endpoint
     * but one returns a String.
     */
    @POST("videoCall/initiateVideoCall")
    @Headers("host:user")
    suspend fun initiateVideoCall(@Body request: InitiateVideoCallParam): BizInfo<Long>

    @POST("/videoCall/initiateVoiceCall")
    @Headers("host:user")
    suspend fun initiateVoiceCall(@Body param: InitiateVideoCallParam): BizInfo<Long>

    @POST("videoCall/initiateMatchVideoCall")
    @Headers("host:user")
    suspend fun initiateMatchVideoCall(@Body request: InitiateVideoCallParam): BizInfo<String>

    /**
     * The callId query selects the call. The new RTC token comes back as a String.
     */
    @GET("/videoCall/refreshCallRtcToken")
    @Headers("host:user")
    suspend fun refreshCallRtcToken(
        @Query("callId") callId: String
    ): BizInfo<String>


    /**
     * These fields are sent form-encoded, so every value, including the isHideFace flag, goes over
     * the wire as a string.
     */
    @FormUrlEncoded
    @POST("/videoCallStatExtends/report")
    @Headers("host:passport")
    suspend fun reportVideoCallStat(
        @Field("uid") uid: String,
        @Field("callId") callId: String,
        @Field("otherUid") otherUid: String,
        @Field("isHideFace") isHideFace: String
    ): BizInfo<Any>

    /**
     * The screenshot, seconds and number values are also passed as strings.
     */
    @FormUrlEncoded
    @POST("videoCallScreenshot/report")
    @Headers("host:passport")
    suspend fun reportScreenshot(
        @Field("callId") callId: String,
        @Field("uid") uid: String,
        @Field("otherUid") otherUid: String,
        @Field("screenshot") screenshot: String,
        @Field("seconds") seconds: String,
        @Field("number") number: String
    ): BizInfo<Any>

    @GET("/videoCall/voiceCost")
    @Headers("host:user")
    suspend fun getVoiceCost(@Query("uid") matchUid: String): BizInfo<UserCostBean>

    @GET("videoCall/cost")
    @Headers("host:user")
    suspend fun getCost(@Query("uid") matchUid: String): BizInfo<UserCostBean>

    @GET("pocket/getMyPocket")
    @Headers("host:payment")
    suspend fun getMyPocket(): BizInfo<WalletBean>

    @GET("user/getUserInfo")
    @Headers("host:passport")
    suspend fun getUserInfo(@Query("uid") uid: String): BizInfo<BizUserInfo>

    /**
     * The idList travels as one string field, so the caller joins the selected ids before the
     * call.
     */
    @FormUrlEncoded
    @POST("/videoCallStatExtends/judgeReport")
    @Headers("host:passport")
    suspend fun reportJudge(
        @Field("idList") idList: String,
        @Field("content") content: String,
        @Field("otherUid") otherUid: String,
        @Field("callId") callId: String,
    ): BizInfo<String>
}
