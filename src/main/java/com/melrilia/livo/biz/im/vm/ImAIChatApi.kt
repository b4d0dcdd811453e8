/*
 * Retrofit endpoints for the language-model assistant: a POST sends reply parameters and returns
 * suggestions, and a GET returns the assistant configuration, both sending a fixed host header of
 * message.
 */
package com.melrilia.livo.biz.im.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizIMAIAssistantConfig
import com.melrilia.livo.biz.im.data.BizIMAIReplyInfo
import com.melrilia.livo.biz.im.data.BizIMReplyParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImAIChatApi {

    @Headers("host:message")
    @POST("/llm/chat")
    suspend fun sendChat(@Body params: BizIMReplyParams): BizInfo<BizIMAIReplyInfo>

    @Headers("host:message")
    @GET("/llm/assistantConfig")
    suspend fun getAssistantConfig(): BizInfo<BizIMAIAssistantConfig>
}
