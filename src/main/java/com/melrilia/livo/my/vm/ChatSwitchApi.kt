/*
 * Retrofit service that reads and sets whether chat and video calls are accepted. Both calls send
 * a host:message header, and the BizInfo reply is unwrapped.
 */
package com.melrilia.livo.my.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChatSwitchApi {
    @GET("/loveMatchmaking/getSwitch")
    @Headers("host:message")
    suspend fun getSwitch(): BizInfo<ChatSwitchApiBean?>
    /**
     * Retrofit leaves out a null field, so one switch can change alone.
     */
    @FormUrlEncoded
    @Headers("host:message")
    @POST("/loveMatchmaking/switch")
    suspend fun setSwitch(@Field("chat") chat:Int?,
                          @Field("videoCall")video:Int?):BizInfo<Int?>
}
