/*
 * Result of receiving a room red packet: packet id, amount, and a status compared with the
 * companion constants.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 房间 红包 领取
 */
@SuppressLint("ParcelCreator")
class RoomRedPacketReceiveInfo : BizDataInfo() {

    /**
     * 红包id
     */
    var redEnvelopeId:Long = 0L

    /**
     * 钻石
     */
    var amount:Long = 0L

    /**
     * 红包的状态
     */
    var status:Int = 0

    /**
     * Status 0 means success, so a freshly built object with default status reads as a successful
     * receive.
     */
    companion object {
        /**
         * 表示红包已领取
         */
        const val STATUS_RECEIVED = 1

        /**
         * 表示红包领取失败
         */
        const val STATUS_RECEIVE_FAILED = -1

        /**
         * 表示红包领取成功
         */
        const val STATUS_RECEIVE_SUCCESS = 0

        const val STATUS_RECEIVE_PREPARE = -2
    }
}
