/*
 * Retrofit suspend call for the pre-publish create check at /moment/checkCreate, sent with a host
 * header and returning a nullable wrapped result.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.bean.DynamicCheckBean
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * 动态发布 API
 *
 * checkCreate — 发布动态前的检查
 */
interface PublishDyApi {

    @Headers("host:feed")
    @GET("/moment/checkCreate")
    suspend fun checkCreate(): BizInfo<DynamicCheckBean>?
}
