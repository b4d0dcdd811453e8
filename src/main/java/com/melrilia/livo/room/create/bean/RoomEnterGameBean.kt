/*
 * Result of RoomEnterGameRequest: hasOnceRecharge as an integer, 0 by default.
 */
package com.melrilia.livo.room.create.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomEnterGameBean : BizDataInfo(){
    var hasOnceRecharge: Int = 0
}
