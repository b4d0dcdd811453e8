/*
 * Wraps the gift-sending heat ranking as a single RankInfo, null when absent.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomGiftHeatRankInfo : BizDataInfo() {
    var sendGiftHeatRanking: RankInfo? = null
}
