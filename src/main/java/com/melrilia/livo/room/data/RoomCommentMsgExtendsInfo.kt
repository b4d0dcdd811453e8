/*
 * Extra data for a room comment message: content, two color strings, a style string and an
 * optional appointed user.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class RoomCommentMsgExtendsInfo : BizDataInfo() {
    var content: String? = ""
    var appoint_color: String? = ""
    var general_color: String? = ""
    var msg_style: String? = ""
    var appoint_user_info: BizUserInfo? = null
}
