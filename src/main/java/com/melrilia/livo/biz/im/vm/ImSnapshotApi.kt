/*
 * Retrofit call that fetches one-time-view image info for a viewId. Its data may be null, which
 * ImSnapshotVM treats as failure.
 */
package com.melrilia.livo.biz.im.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizImSnapshotImageBean

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ImSnapshotApi {
    @Headers("host:message")
    @GET("/oneTimeView/view")
    suspend fun fetchSnapshotImage(
        @Query("viewId") viewId: String
    ): BizInfo<BizImSnapshotImageBean?>

}
