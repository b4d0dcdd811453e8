/*
 * Declares the Retrofit endpoints for the certification flow: reading and resetting progress,
 * checking an avatar or face image, comparing images, cancelling authentication and updating the
 * avatar. Each call is a suspend function, so it must run inside a coroutine, and each returns its
 * payload wrapped in BizInfo. Every endpoint sends the header host:passport. The three check calls
 * post a Gson JsonObject body and share AuditCheckResult as their response type.
 */
package com.melrilia.livo.main.my.certification.api

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.certification.data.AuditCheckResult
import com.melrilia.livo.main.my.certification.data.AuthProgress
import com.melrilia.livo.main.my.certification.data.AuthResultBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Calls typed BizInfo<Any> expect no typed payload. updateAvatar alone is form-encoded, and
 * because its path has no leading slash, Retrofit resolves it relative to the base URL path.
 */
interface CertificationApi {

    /***
     * 获取认证进度
     */
    @Headers("host:passport")
    @GET("/userAuth/getProgress")
    suspend fun getProgress(): BizInfo<AuthProgress>

    /**
     * 头像审核
     */

    @Headers("host:passport")
    @POST("/userAuth/avatarCheck")
    suspend fun avatarCheck(
        @Body
        params: JsonObject
    ): BizInfo<AuditCheckResult>

    /**
     * 真人认证检测
     */
    @Headers("host:passport")
    @POST("/userAuth/faceImgCheck")
    suspend fun faceImgCheck(
        @Body
        params: JsonObject
    ): BizInfo<AuditCheckResult>

    //更新头像
    @FormUrlEncoded
    @Headers("host:passport")
    @POST("profile/updateAvatar")
    suspend fun updateAvatar(
        @Field("avatar") avatar: String,
        @Field("source") source: Int
        ): BizInfo<AuthResultBean>


    /**
     * 重置认证进度接口
     */
    @Headers("host:passport")
    @POST("/userAuth/resetProgress")
    suspend fun resetProgress(): BizInfo<Any>

    /***
     * 用户撤销实名认证接口 {没有参数}
     */
    @Headers("host:passport")
    @POST("/userAuth/userCancelAuth")
    suspend fun userCancelAuth(): BizInfo<Any>

    /**
     * 更换实人认证图片接口
     */
    @Headers("host:passport")
    @POST("/userAuth/compare")
    suspend fun compare(
        @Body
        params: JsonObject
    ): BizInfo<AuditCheckResult>

}
