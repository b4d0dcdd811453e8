/*
 * Describes one red packet: totals, remaining counts and amounts, sender and receive records.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketDetail : BizDataInfo() {

    var id:Long = 0L

    /**
     * Defaults to 0, as do all counts and amounts here.
     */
    var remainingNum:Int = 0

    var fromId:Long = 0L

    var num:Int = 0

    var amount:Long = 0L

    var relateId:Long = 0L

    var remainingAmount:Long = 0L

    /**
     * 收到记录
     */
    var receiveRecords:ArrayList<RoomRedPacketDetailReceiveUser>? = null
    /**
     * 发红包用户信息
     */
    var user: RoomRedPacketDetailUserInfo? = null
}
