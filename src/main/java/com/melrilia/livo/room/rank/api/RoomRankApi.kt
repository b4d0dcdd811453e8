/*
 * Retrofit suspend endpoint fetching a room's heat rankings by liveId, type and secondaryType; it
 * may return null.
 */
package com.melrilia.livo.room.rank.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.rank.bean.RoomRankResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RoomRankApi {

    @GET("publicRoomV2/heatRankings")
    suspend fun getHeatRankings(
        @Query("liveId") liveId: String,
        @Query("type") type: String,
        @Query("secondaryType") secondaryType: String,
    ): BizInfo<RoomRankResult>?

}
