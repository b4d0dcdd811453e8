/*
 * Chat item of chatType 11 for a user going offline; init sets liveid, nickname and userid to
 * empty strings.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.gift.BaseChat

/**
 * 直播间下线提醒
 */
@SuppressLint("ParcelCreator")
class RoomOfflinedInfo : BaseChat() {
    var liveid: String? = null
    var nickname: String? = null
    var userid: String? = null

    init {
        chatType = 11
        liveid = ""
        nickname = ""
        userid = ""
    }
}
