/*
 * Holds one room's heat-ranking entry from the ranking response; each field stays zero or empty
 * until filled.
 */
package com.melrilia.livo.room.rank.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRankInfo : BizDataInfo() {
    var heat = 0 // 热度值
    var inLive = 0 // 是否在直播
    var ranking = 0 // 排名
    var liveId = "" // 房间ID
    var name = ""
    var cover = ""
    var tag = ""
    var tagTextColor = "" // 标签文本颜色
    var tagIcon = "" // 标签图标
    var topHeatUserName = "" // 榜1名称
    var gapWithPrevious = "" // 与前一名差距
}
