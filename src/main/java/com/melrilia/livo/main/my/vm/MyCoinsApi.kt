/*
 * Declares a Retrofit suspend endpoint that fetches the user's super VIP info, tagged with a host
 * header.
 */
package com.melrilia.livo.main.my.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.data.MySVIPInfo

import retrofit2.http.GET
import retrofit2.http.Headers

interface MyCoinsApi {
    /** 获取我的超级VIP信息 */
    @Headers("host:user")
    @GET("/vip/myVipInfo")
    suspend fun fetchMyVipInfo(): BizInfo<MySVIPInfo>
}
