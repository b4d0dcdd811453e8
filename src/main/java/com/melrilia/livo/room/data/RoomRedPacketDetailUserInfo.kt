/*
 * Holds a user's profile shown with red packets; strings default to empty rather than null, while
 * nicknameLang may be null.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketDetailUserInfo: BizDataInfo() {
    /**
     * uid
     */
    var uid:Int = 0
    /**
     * 年龄
     */
    var age:Int = 0
    /**
     * 头像
     */
    var avatar:String = ""
    /**
     * 性别
     */
    var gender:String = ""

    /**
     * 昵称
     */
    var nickname:String = ""

    /**
     * 多语种昵称
     */
    var nicknameLang: HashMap<String, String>? = null
}
