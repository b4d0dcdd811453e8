/*
 * Holds one user row shared by the admin, banned and blacklist adapters, and isMale derives the
 * sex from gender.
 */
package com.melrilia.livo.room.manager.manage.bean

import android.annotation.SuppressLint
import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 封禁 黑名单 管理数据通用bean
 */
@SuppressLint("ParcelCreator")
class RoomAdminBean : BizDataInfo() {
    var uid: String? = ""
    var nickname: String? = ""
    var avatar: String? = ""
    var gender: String? = null
    var age: Long = 0
    var create_time: String? = ""
    val isMale: Boolean
        get() {
            // TextUtils.equals tolerates null, so a null gender yields false.
            return TextUtils.equals("M", gender)
        }

}
