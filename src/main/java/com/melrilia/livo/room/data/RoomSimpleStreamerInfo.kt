/*
 * Holds a compact message: a type code, an optional user, a tip and a button label.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSimpleStreamerInfo : BizDataInfo() {
   var msgType: Int = 0
   var userInfo: SimpleUserInfo? = null
   var tipMsg: String = ""
   var btnText: String = ""

    /**
     * Prints every field by name; userInfo appears through its own toString, or as null.
     */
    override fun toString(): String {
        return "RoomSimpleStreamerInfo(msgType=$msgType, userInfo=$userInfo, tipMsg='$tipMsg', btnText='$btnText')"
    }
}
