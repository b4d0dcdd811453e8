/*
 * Declares the suspend Retrofit calls for visitor records. One reports that a visitor viewed an
 * interviewee and returns nothing. The other two page through visit lists by uid, offset and num,
 * and each wraps a VisitorLogListResultInfo in BizInfo. Every call is a GET that sends a host
 * header with the value passport.
 */
package com.melrilia.livo.main.my.visitor.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.visitor.data.VisitorLogListResultInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface VisitorApi {

    /**
     * 上传访问记录
     */
    @Headers("host:passport")
    @GET("/visitor/visitReport")
    suspend fun visitReport(
        @Query("visitor") visitor: String,
        @Query("interviewee") interviewee: String,
    )

    /**
     * 我看过谁
     */
    @Headers("host:passport")
    @GET("visitor/getVisitRecord")
    suspend fun listMyVisitorRecords(
        @Query("uid") uid: String,
        @Query("offset") offset: Int,
        @Query("num") num: Int,
    ): BizInfo<VisitorLogListResultInfo>

    /**
     * 谁看过我
     */
    @Headers("host:passport")
    @GET("visitor/getMyVisitorRecord")
    suspend fun listVisitRecords(
        @Query("uid") uid: String,
        @Query("offset") offset: Int,
        @Query("num") num: Int,
    ): BizInfo<VisitorLogListResultInfo>
}
