package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 直播的属性信息
 */
@SuppressLint("ParcelCreator")
class RoomFeedPropertyInfo : BizDataInfo() {
    /**
     * 是否需要密码 0-不需。 1-需要
     */
    var hasPassword: String = ""

    /**
     * 当前房间是否需要密码
     */
    val isPasswordRoom: Boolean
        get() = hasPassword.equals("1")
}
