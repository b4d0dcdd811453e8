/*
 * Declares the Retrofit GET that fetches a feed's properties, sending the live id as the relateid
 * query parameter.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.data.RoomFeedPropertyInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface RoomApi {
    @GET("/feed/getFeedProperty")
    suspend fun getFeedProperty(@Query("relateid") liveId: String): BizInfo<RoomFeedPropertyInfo>
}
