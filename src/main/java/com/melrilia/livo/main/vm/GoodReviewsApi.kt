/*
 * Retrofit endpoint that posts a good-review report as a JSON body, sent with a "host:message"
 * header.
 */
package com.melrilia.livo.main.vm

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GoodReviewsApi {
    @Headers("host:message")
    @POST("/goodReputation/report")
    suspend fun reportGoodReview(@Body params: JsonObject):BizInfo<Any>
}
