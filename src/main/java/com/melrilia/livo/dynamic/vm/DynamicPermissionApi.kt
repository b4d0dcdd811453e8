/*
 * Declares a single POST sent with the host:feed header. The body is a raw Gson JsonObject whose
 * fields the caller builds, and the returned payload is untyped.
 */
package com.melrilia.livo.dynamic.vm

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DynamicPermissionApi {

    @Headers("host:feed")
    @POST("/moment/changeCommentVisible")
    suspend fun changeCommentVisible(
        @Body params: JsonObject
    ): BizInfo<Any>
}
