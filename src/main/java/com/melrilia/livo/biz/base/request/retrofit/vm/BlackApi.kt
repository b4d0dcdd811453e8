/*
 * Declares two suspend, form-encoded POST calls that add or cancel a block for one uid, each
 * sending a fixed host header.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BlackApi {
    @FormUrlEncoded
    @Headers("host:passport")
    @POST(value = "/blocked/add")
    suspend fun addBlock(@Field("uid") uId: String)

    @FormUrlEncoded
    @Headers("host:passport")
    @POST(value = "/blocked/cancel")
    suspend fun cancelBlock(@Field("uid") uId: String)
}
