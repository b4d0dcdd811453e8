/*
 * Request body for starting a PK, carrying the room's live ID and the chosen duration option ID.
 */
package com.melrilia.livo.room.pk.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomPKStartParams : BizDataInfo() {
    var liveId: String? = null // 房间号
    var pkDurationId: Int? = null // pk时长 id
}
