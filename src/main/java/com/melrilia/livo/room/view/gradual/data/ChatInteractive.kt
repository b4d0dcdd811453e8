/*
 * Chat list item that carries a room interactive payload; its initializer sets the chat type to
 * 14, a value no other item class in this set uses.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean

// 互动消息
@SuppressLint("ParcelCreator")
class ChatInteractive : BaseChat() {
    /**
     * Null until a payload is assigned.
     */
    var interactiveBean: RoomInteractiveBean? = null

    init {
        chatType = 14
    }
}
