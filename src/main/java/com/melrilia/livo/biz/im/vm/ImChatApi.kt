/*
 * Retrofit endpoints for one-time-view messages: creating one returns a list of snapshot infos,
 * and a separate call under the feed host header fetches private OSS auth info.
 */
package com.melrilia.livo.biz.im.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizImSnapshotCreate
import com.melrilia.livo.biz.im.data.BizImSnapshotInfo
import com.melrilia.livo.biz.updownload.data.BizOssAuthInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImChatApi {

    @Headers("host:message")
    @POST("/oneTimeView/create")
    suspend fun createOneTimeView(@Body params: BizImSnapshotCreate): BizInfo<List<BizImSnapshotInfo>>

    @Headers("host:feed")
    @GET("/oss/getAuthInfo4Private")
    suspend fun getAuthInfo(): BizInfo<BizOssAuthInfo>
}
