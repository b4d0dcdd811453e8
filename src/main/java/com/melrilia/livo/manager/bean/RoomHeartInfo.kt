/*
 * Data bean with a group id and mic seat, both empty by default.
 */
package com.melrilia.livo.manager.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomHeartInfo : BizDataInfo() {
    var groupId = ""
    var micSeat = ""
}
