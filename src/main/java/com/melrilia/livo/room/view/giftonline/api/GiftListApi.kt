/*
 * Retrofit interface with two suspend GET calls for a room's gift rankings. One fetches a page of
 * the list by liveId and type; the other fetches a single user entry for the same liveId and type.
 */
package com.melrilia.livo.room.view.giftonline.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.room.view.giftonline.data.RoomGiftListResultInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface GiftListApi {

    /**
     * offset and num page the list; the result wrapper may be null.
     */
    @GET("publicRoomV2/rankings")
    suspend fun getRankings(@Query("liveId") liveId: String,
                            @Query("type") type: String,
                            @Query("offset") offset: Int,
                            @Query("num") num: Int): BizInfo<RoomGiftListResultInfo>?

    @GET("publicRoomV2/myRanking")
    suspend fun getMyRanking(@Query("liveId") liveId: String, @Query("type") type: String): BizInfo<BizUserInfo>?

}
