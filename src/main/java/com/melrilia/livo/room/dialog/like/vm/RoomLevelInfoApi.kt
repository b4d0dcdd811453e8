/*
 * Declares the Retrofit endpoint that fetches a room's level and task info by liveId, as a
 * suspending GET that returns the BizInfo wrapper.
 */
package com.melrilia.livo.room.dialog.like.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.data.RoomLevelTaskInfo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 房间等级/任务信息
 */
interface RoomLevelInfoApi {
    @GET("/roomLevel/level/getLevelAndTasksInfo")
    suspend fun getLevelAndTasksInfo(@Query("liveId") liveId: String): BizInfo<RoomLevelTaskInfo>
}
