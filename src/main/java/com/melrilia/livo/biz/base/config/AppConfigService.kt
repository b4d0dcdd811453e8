/*
 * Declares the Retrofit endpoints for reading the app configuration and for posting a custom
 * channel code as a form field, both as suspend calls returning BizInfo.
 */
package com.melrilia.livo.biz.base.config

import com.melrilia.livo.biz.base.data.AppConfigInfo
import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppConfigService {

    @Headers("host:user")
    @GET("app/config")
    suspend fun getAppConfig(): BizInfo<AppConfigInfo>

    @Headers("host:passport")
    @FormUrlEncoded
    @POST("userInfo/syncChannel")
    suspend fun syncChannel(@Field("customChannel") channelCode: String): BizInfo<String>
}
