/*
 * Describes one receive record of a red packet: what the user got, when, and who they are; isCoins
 * derives the reward kind from receiveType.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketDetailReceiveUser : BizDataInfo() {

    /**
     * id
     */
    var id:Long = 0L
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
     * 领取奖励类型，4 为金币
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

    /**
     * 用户uid
     */
    var uid:Long = 0L

    /**
     * 用户信息
     */
    var user: RoomRedPacketDetailUserInfo? = null

    /**
     * 获取是否是金币
     */
    val isCoins: Boolean
        get() {
            // Only type 4 counts as coins: receiveType 4 gives true, while the default 0 or any
            // other value gives false.
            return receiveType == 4
        }
}
