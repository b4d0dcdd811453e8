/*
 * Settlement of one game round: its round id, a mode code, and a list of per-player results.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 游戏 结算信息
 */
@SuppressLint("ParcelCreator")
class RoomSudGameSettleInfo : BizDataInfo() {
    var gameRoundId: String? = ""
    var gameMode = 0
    var results: ArrayList<RoomSudGameSettleResultInfo>? = null
}
