/*
 * Declares a Retrofit GET that fetches one page of received transfer records by offset and page
 * size, returning the raw response body.
 */
package com.melrilia.livo.main.my.wallet.vm

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface DiamondBillingApi {

    /**
     * 接收转账记录
     * @param offset 偏移值（分页）
     * @param num 每页条数（默认 20）
     */
    @Headers("host:payment")
    @GET("/withdraw/receiveTransferRecords")
    suspend fun receiveTransferRecords(
        @Query("offset") offset: Int,
        @Query("num") num: Int = 20
    ): ResponseBody

}
