/*
 * Holds a user's online and live state; every field defaults to an empty string or zero until
 * filled in.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * uid:用户uid
 */
@SuppressLint("ParcelCreator")
class UserOnline : BizDataInfo() {
    var uid: String = ""
    var in_live: Int = 0
    var liveid: String = ""
    var online: Int = 0
    var relationRemark: String = ""
    var hasPhotoWall: Int = 0
}
