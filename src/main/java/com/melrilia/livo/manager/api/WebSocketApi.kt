/*
 * Retrofit GET endpoint returning WebSocket connection details wrapped in BizInfo, sent with a
 * host:router header.
 */
package com.melrilia.livo.manager.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.manager.bean.WebSocketInfo
import retrofit2.http.GET
import retrofit2.http.Headers

interface WebSocketApi {

    @GET("ws/connect")
    @Headers("host:router")
    suspend fun fetchConnectInfo(): BizInfo<WebSocketInfo>
}
