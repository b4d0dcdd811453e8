/*
 * Retrofit suspend endpoints, both tagged with a host:user header, for reading SVIP switch status
 * and posting an updated SVIP setting as a request body.
 */
package com.melrilia.livo.my.vm

import com.melrilia.livo.biz.base.data.BizInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SVIPSettingApi {

    @Headers("host:user")
    @POST("/switch/manage/switch")
    suspend fun updateSvipSetting(@Body param: UpdateSVIPParam) : BizInfo<Any>

    @Headers("host:user")
    @GET("/switch/manage/switchStatus")
    suspend fun getSvipStatus(): BizInfo<SVIPStatusBean>
}
