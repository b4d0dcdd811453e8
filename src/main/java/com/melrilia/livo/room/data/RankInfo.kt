/*
 * Holds the three nullable ranking values that LiveFeedInfo also declares under the same names.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RankInfo : BizDataInfo() {
    // 房间榜单前几
    var sendGiftHeatRanking: Int? = null
    var onSendGiftHeatRanking: Int? = null
    var showSendGiftHeatRanking: Int? = null
}
