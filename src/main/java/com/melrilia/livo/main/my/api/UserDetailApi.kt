/*
 * Retrofit suspend endpoints for a user's detail page. The host header picks the backend: payment
 * for the gift and decoration walls, and feed for pinning moments. Most methods return the parsed
 * BizInfo envelope, but the medal wall and single decoration calls return the raw ResponseBody,
 * which the caller has to read and close itself.
 */
package com.melrilia.livo.main.my.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.data.GiftWallInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 个人详情页接口：礼物墙、勋章墙、动态置顶
 */
interface UserDetailApi {

    /**
     * 礼物墙（资料卡）：用户收到的礼物
     */
    @Headers("host:payment")
    @GET("/giftWall/list")
    suspend fun getGiftWallList(@Query("uid") uid: String): BizInfo<GiftWallInfo>

    /**
     * 礼物墙（全部）：全部礼物及收到的数量
     */
    @Headers("host:payment")
    @GET("/giftWall/board")
    suspend fun getGiftWallBoard(@Query("uid") uid: String): BizInfo<GiftWallInfo>

    /**
     * Decorations of the given type held by queryUid, returned as a parsed board rather than a raw
     * body.
     */
    @Headers("host:payment")
    @GET("/decorationWall/userDecorationList")
    suspend fun getMedalList(
        @Query("type") decorationType: Int,
        @Query("queryUid") uid: String
    ): BizInfo<DecorationBoardBean>

    /**
     * 勋章墙，返回加密内容
     */
    @Headers("host:payment")
    @GET("/decorationWall/userDecorationBoard")
    suspend fun getUserDetailMedalWall(
        @Query("queryUid") uid: String,
        @Query("type") decorationType: Int,
        @Query("showNotOwned") showNotOwned: Int? = null
    ): ResponseBody

    /**
     * 单个装扮详情，返回加密内容
     */
    @Headers("host:payment")
    @GET("/decorationWall/userDecorationInfo")
    suspend fun getSingleDecorationInfo(@Query("decorationId") decorationId: String): ResponseBody

    /**
     * Pins a moment. The id is sent as a query parameter even though the method is POST.
     */
    @Headers("host:feed")
    @POST("/moment/setTop")
    suspend fun setMomentTop(@Query("momentId") momentId: String): BizInfo<Any>

    /**
     * Reverses setMomentTop for the same momentId. The reply's data is left untyped.
     */
    @Headers("host:feed")
    @POST("/moment/cancelTop")
    suspend fun cancelMomentTop(@Query("momentId") momentId: String): BizInfo<Any>
}
