/*
 * Groups a red packet's prize records and contributing users under a case type that isRank checks.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketPrizes: BizDataInfo() {
    /**
     * 类型
     */
    var caseBy:String = ""
    /**
     * 领取记录
     */
    var prizeRecords:ArrayList<RoomRedPacketPrizeInfo>? = null

    /**
     * 贡献用户
     */
    var contributeUsers:ArrayList<RoomRedPacketPrizeUser>? = null

    val isRank:Boolean
        get() {
            // Exact, case-sensitive match; the default empty caseBy gives false.
            return caseBy == "ROOM_RANKING"
        }
}
