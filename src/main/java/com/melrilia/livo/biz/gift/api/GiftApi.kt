/*
 * Declares Retrofit suspend calls for gift, blind-box, backpack, charge-pack and wealth-level
 * data. Every request carries a host header: user for getUserWealthLevel, payment for the rest.
 * All calls but the last return a raw ResponseBody for callers to parse.
 */
package com.melrilia.livo.biz.gift.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.data.BizGiftWealthInfo
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {

    /**
     * Gift parameters go as a prebuilt string body, and this path alone lacks a leading slash, so
     * Retrofit resolves it against the base URL's path.
     */
    @Headers("host:payment")
    @POST("privateChat/sendGift")
    suspend fun sendGift(@Body giftParams: String): ResponseBody?

    /**
     * 获取盲盒列表
     */
    @GET("/blindBoxEmoji/list")
    @Headers("host:payment")
    suspend fun getBlindBoxEmojiList(): ResponseBody?

    @POST("/gift/getListVersion")
    @Headers("host:payment")
    suspend fun getListVersion(): ResponseBody

    /**
     * 获取背包列表
     */
    @GET("/useItem/getBackpackList")
    @Headers("host:payment")
    suspend fun getBackpackList(@Query("target") target: String): ResponseBody?

    /**
     * 获取充值礼包
     */
    @GET("/chargePack/chargePackEntrance")
    @Headers("host:payment")
    suspend fun getChargePackEntrance(): ResponseBody?

    /**
     * 获取充值礼包详情
     */
    @GET("/chargePack/getChargePackInfo")
    @Headers("host:payment")
    suspend fun getChargePackInfo(): ResponseBody?

    @Headers("host:user")
    @GET("/level/getUserWealthLevelOnly")
    suspend fun getUserWealthLevel(): BizInfo<BizGiftWealthInfo>
}
