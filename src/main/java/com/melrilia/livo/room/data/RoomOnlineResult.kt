/*
 * Result of a room online check: live_id, an optional JumpData and a sub_errno code that defaults
 * to 0.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.jump.data.JumpData

/**
 * 直播间是否在线
 */
@SuppressLint("ParcelCreator")
class RoomOnlineResult : BizDataInfo() {
    var live_id: String? = ""
    var jump_data: JumpData? = null
    var sub_errno = 0
}
