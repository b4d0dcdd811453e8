/*
 * Room-hot chat item, tagged with chat type 15, holding a list of winner users, an optional icon
 * int, text and ranking fields.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.room.data.RoomRedPacketPrizeUser

/**
 * 房间热门
 *
 */
@SuppressLint("ParcelCreator")
class ChatRoomHot : BaseChat() {
    /**
     * Reuses the red-packet winner type for its user list and is null until set.
     */
    var users: List<RoomRedPacketPrizeUser>? = null
    var icon: Int? = null
    var content: String? = ""
    /**
     * isRank starts false and rank starts at 0.
     */
    var isRank: Boolean = false
    var rank: Int? = 0

    init {
        chatType = 15
    }
}
