/*
 * Pairs a live room id with a task number; both start null.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomCompleteTaskParam:BizDataInfo(){
    var liveId:String?=null

    var taskNo:String?=null
}
