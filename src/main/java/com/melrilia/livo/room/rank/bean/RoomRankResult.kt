/*
 * Heat-ranking response body: the ranked rooms, a prize pool amount and the current room's entry.
 */
package com.melrilia.livo.room.rank.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRankResult : BizDataInfo() {
    var list: List<RoomRankInfo>? = null // 排行榜列表
    var prizePoolAmount = 0L // 奖金池
    var roomRanking: RoomRankInfo? = null // 当前房间排名信息
}
