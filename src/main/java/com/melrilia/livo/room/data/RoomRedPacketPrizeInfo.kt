/*
 * Describes one prize from a red packet: multi-language content and name maps, amount, luck flag,
 * type, icon and time; numbers default to 0, maps to null.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketPrizeInfo : BizDataInfo() {
    /**
     * id
     */
    var id:Int = 0
    /**
     * 试试语种
     */
    var receiveContent:HashMap<String, String>? = null

    /**
     * 领取奖金
     */
    var receiveAmount:Long = 0L

    /**
     * 幸运
     */
    var bestLuck:Int = 0

    /**
     * 礼物名
     */
    var receiveName:HashMap<String, String>? = null

    /**
     * 领取奖励类型
     */
    var receiveType:Int = 0

    /**
     * 领取奖励图标
     */
    var receiveIcon: String = ""

    /**
     * 领取时间
     */
    var receiveTime:Long = 0L
}
