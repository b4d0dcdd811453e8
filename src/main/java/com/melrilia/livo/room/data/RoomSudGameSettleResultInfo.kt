package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSudGameSettleResultInfo : BizDataInfo() {
    var uid: String? = ""
    /**
     * Numeric fields start at -1 so an unset value differs from a real 0, and isEscaped at -1 is
     * neither yes nor no.
     */
    var rank = -1L //排名
    var award = -1L //获得金币
    var score = -1 //房间指数
    var isEscaped = -1L //是否出逃 1是 0否
    var killerId: String = "" //刺杀者的id Assassination(ASMT)
}
