/*
 * Models one ordinary room chat comment as a BaseChat whose init block tags it chat type 1 and
 * resets its core strings to empty text. Sender details, styling colours, three level numbers with
 * picture URLs, bubble, medals and title card all travel on the same object.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import android.text.TextUtils
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.user.BizLevelItem
import com.melrilia.livo.biz.base.data.user.UserResource

/**
 * # 普通评论消息
 */
@SuppressLint("ParcelCreator")
class RoomCommentMsgInfo : BaseChat() {

    var liveid: String?
    var userid: String?
    var msg_id: String?
    var content: String?

    var img_content: String? = ""

    var extends: RoomCommentMsgExtendsInfo? = null

    /**
     * 背景漂浮色
     */
    var msg_style: String?

    var general_color: String?

    var charmLevel: Int = 0
    var wealthLevel: Int = 0
    var vipLevel: Int = 0
    var charmLevelPic: String = ""
    var wealthLevelPic: String = ""
    var vipLevelPic: String? = null
    var chatBubble: UserResource? = null
    var userMedal: List<UserResource>? = null
    var isNewUserLabel = 0//是否显示新用户
    var designation_card: String?
    var designation_card_hash: String?

    var user_level: BizLevelItem? = null
    var nickname: String? = null
    var avatar: String? = null
    var gender: String? = null
    var appoint_user_info:SimpleUserInfo?=null
    var appoint_color:String?=null //御史

    /**
     * True only when isNewUserLabel is exactly 1; 0 or any other number gives false.
     */
    fun displayNewUserLabel() = isNewUserLabel == 1

    /**
     * Runs after the field initializers above, so these assignments are the values a fresh
     * instance holds.
     */
    init {
        liveid = ""
        userid = ""
        msg_id = ""
        content = ""
        msg_style = ""
        general_color = ""
        designation_card = ""
        designation_card_hash = ""
        img_content = ""
        charmLevelPic = ""
        wealthLevelPic = ""

        chatType = 1
    }


    /**
     * Case-sensitive match on "M"; null, "m" or any other gender yields false.
     */
    fun isMale() = TextUtils.equals("M", gender)
}
