/*
 * Kick notification in room chat, built on BaseChat and tagged with chat type 11.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

/**
 * 踢人消息
 */
@SuppressLint("ParcelCreator")
class RoomKickInfo : BaseChat() {
    var level: Int = 0
    var liveid: String? = null
    var nickname: String? = null
    var userid: String? = null
    var designation_card: String? = null
    var designation_card_hash:String?=null

    /**
     * Fixes chat type 11 and starts every string field as empty rather than null.
     */
    init {
        chatType = 11
        liveid = ""
        nickname = ""
        userid = ""
        designation_card=""
        designation_card_hash=""
    }
}
