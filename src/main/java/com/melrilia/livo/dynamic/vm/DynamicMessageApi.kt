/*
 * Declares two Retrofit suspend endpoints, both sent with the host:feed header. A GET pages the
 * interactive list by offset, tab type and session number, and a POST with no parameters fetches a
 * session.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.bean.DynamicMessageBean
import com.melrilia.livo.dynamic.bean.DynamicMessageSessionBean

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DynamicMessageApi {

    @Headers("host:feed")
    @GET("/moment/interactive/list")
    suspend fun getMessageList(
        @Query("offset") offset: Int,
        @Query("tabType") tabType: String,
        @Query("sessionNo") sessionNo: String
    ): BizInfo<DynamicMessageBean>

    @Headers("host:feed")
    @POST("/moment/interactive/session")
    suspend fun getSession(): BizInfo<DynamicMessageSessionBean>
}
