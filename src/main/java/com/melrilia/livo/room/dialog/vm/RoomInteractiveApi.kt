/*
 * Retrofit service with one suspend GET call that fetches the room's interaction list wrapped in
 * BizInfo.
 */
package com.melrilia.livo.room.dialog.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean
import retrofit2.http.GET

interface RoomInteractiveApi {
    // 互动列表
    @GET("/interaction/list")
    suspend fun getInteractiveList(): BizInfo<List<RoomInteractiveBean>>
}
