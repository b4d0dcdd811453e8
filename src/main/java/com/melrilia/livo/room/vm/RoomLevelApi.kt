/*
 * Declares Retrofit endpoints for room online tasks, each a suspend call returning RoomLevelInfo
 * wrapped in BizInfo.
 */
package com.melrilia.livo.room.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.data.RoomCompleteTaskParam
import com.melrilia.livo.room.data.RoomLevelInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomLevelApi {
    @GET("/roomTask/task/getOrCheckOnlineTask")
    suspend fun getOrCheckOnlineTask(
        @Query("liveId") liveId:String
    ): BizInfo<RoomLevelInfo>


    /**
     * Sends the task parameters as the request body rather than as a query.
     */
    @POST("/roomTask/task/completeTaskForRoom")
    suspend fun completeTaskForRoom(
        @Body params:RoomCompleteTaskParam
    ): BizInfo<RoomLevelInfo>

    /**
     * Takes the same liveId query as getOrCheckOnlineTask but hits a separate reset path.
     */
    @GET("/roomTask/task/getOrResetOnlineTask")
    suspend fun getOrResetOnlineTask(@Query("liveId") liveId: String): BizInfo<RoomLevelInfo>


}
