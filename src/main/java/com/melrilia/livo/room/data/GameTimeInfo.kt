/*
 * Timing for one game in one live room: start, expiry and current time as nullable Longs.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GameTimeInfo() : BizDataInfo() {
    var start_time: Long?=null
    var expire: Long?=null
    var current_time: Long?=null
    var game_id: String = ""
    var live_id: String = ""
}
