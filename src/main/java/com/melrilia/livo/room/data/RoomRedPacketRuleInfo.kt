/*
 * Groups the numeric limits that red packet creation must respect; every field defaults to 0 until
 * it is filled in.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketRuleInfo : BizDataInfo() {
    //红包金额最大值（单位：金币）
    var amountMax = 0

    //红包金额的最小值（单位：金币）
    var amountMin = 0

    //红包个数最大值
    var numMax = 0

    //红包个数最小值
    var numMin = 0

    //开启全服通知红包的最小金额（单位：金币）
    var openGlobalNoticeAmount = 0
}
