/*
 * Holds a heartbeat wait time, zero unless assigned; createDefault sets it to 30.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomHeartInfo : BizDataInfo() {
   var waittime:Long = 0
}
