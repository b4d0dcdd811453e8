/*
 * Carries recent room comment messages in one result; recent_msg stays null until set.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRecentMsgResultInfo : BizDataInfo() {
    var recent_msg: ArrayList<RoomCommentMsgInfo>? = null
}
