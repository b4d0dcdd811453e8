package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.data.RoomInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播间接口
 */
interface RoomHeaderApi {

    /**
     * 获取直播间信息
     */
    @GET("/feed/getSimpleFeedInfo")
    suspend fun getSimpleFeedInfo(@Query("relateid") liveId: String): BizInfo<RoomInfo>

    /**
     * 关闭直播间
     */
    @FormUrlEncoded
    @POST("publicRoomV2/close")
    suspend fun closeRoom(@Field("liveId") liveId: String): BizInfo<Int>
}
