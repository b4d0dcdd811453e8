/*
 * Pairs a room heat reading with its heartbeat interval, both Long and 0 until assigned.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * # 房间热度信息
 */
@SuppressLint("ParcelCreator")
class RoomHeatInfo : BizDataInfo() {
    var wait_time: Long = 0 // 在热度阶段下必须隔多久才能发一次心跳

    var fever: Long = 0 // 具体热度值（可能包含千分位）
}
