/*
 * Wraps one contributing user's profile for prize lists; user stays null until set.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketPrizeUser: BizDataInfo() {

    /**
     * 用户信息
     */
    var user: RoomRedPacketDetailUserInfo? = null
}
