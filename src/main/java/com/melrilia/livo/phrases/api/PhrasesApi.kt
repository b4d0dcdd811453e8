/*
 * Declares the Retrofit suspend calls for greeting batches: fetch the user's batch list, delete
 * one via a JSON body, rename a batch, and submit text, image and audio content for audit. Each
 * call carries a "host:message" header and returns a nullable BizInfo wrapper, so callers must
 * handle a null response as well as the wrapped data.
 */
package com.melrilia.livo.phrases.api

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.phrases.data.AuditGreet
import com.melrilia.livo.phrases.data.AuditGreetEditResult
import com.melrilia.livo.phrases.data.AuditGreetResult
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PhrasesApi {

    //分组列表
    @Headers("host:message")
    @POST("commonGreet/userConfigList")
    suspend fun fetchUserConfigList(): BizInfo<List<AuditGreet>>?

    @Headers("host:message")
    @POST("/commonGreet/delete")
    suspend fun deleteGreet(@Body param: JsonObject): BizInfo<Any>?

    @FormUrlEncoded
    @Headers("host:message")
    @POST("commonGreet/updateBasicInfo")
    suspend fun updateBasicInfo(
        @Field("userid") userid: String,
        @Field("batchId") batchId: String?,
        @Field("batchName") batchName: String?
    ): BizInfo<AuditGreetEditResult>?

    @FormUrlEncoded
    @Headers("host:message")
    @POST("commonGreet/auditGreet")
    suspend fun auditGreet(
        @Field("userid") userid: String,
        @Field("batchId") batchId: String?,
        @Field("batchName") batchName: String?,
        @Field("text") text: String?,
        @Field("image") image: String?,
        @Field("audio") audio: String?,
        @Field("audioDuration") audioDuration: Int?
    ): BizInfo<AuditGreetResult>?

}
