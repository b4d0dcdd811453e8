/*
 * Holds one red packet record as plain mutable fields, with one check that classifies the record
 * by its receiveType code.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketRecord : BizDataInfo() {
    var id: Long = 0
    var caseBy: String = ""
    var amount: Long = 0
    var receiveAmount: Long = 0
    var createdAt: Long = 0
    var receiveContent: HashMap<String,String>? = null
    var receiveType = 0
    var receiveIcon : String = ""
    /**
     * True only when receiveType is exactly 4, so the default value of 0 gives false.
     */
    fun isCoins(): Boolean {
        return receiveType == 4
    }
}
