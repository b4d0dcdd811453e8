/*
 * Carries one lucky-bag receive result: icon, content map keyed by string, amount, envelope id,
 * type and status code.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.HashMap

@SuppressLint("ParcelCreator")
class RoomLuckyBagReceiveInfo : BizDataInfo() {
    var receiveIcon: String = ""
    var receiveContent: HashMap<String, String>? = null
    var amount: Long = 0
    var redEnvelopeId: Long = 0
    var receiveType = 0
    /**
     * Defaults to 0, which equals STATUS_RECEIVE_SUCCESS, until a value is assigned.
     */
    var status = 0

    companion object {
        const val STATUS_RECEIVED = 1 //已经领取成功
        const val STATUS_RECEIVE_SUCCESS = 0 //领取成功
        const val STATUS_RECEIVE_FAILED = -1 //领取失败
        const val STATUS_RECEIVE_PREPARE = -2 //准备领取
        const val STATUS_RECEIVE_UN_START = -3 //还没开始
    }
}
