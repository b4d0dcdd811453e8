/*
 * Plain system chat message with text content, tagged with chat type 3.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

// 系统消息
@SuppressLint("ParcelCreator")
class ChatSystem : BaseChat() {
    /**
     * Content starts as an empty string rather than null.
     */
    var content: String? = ""

    init {
        this.chatType = 3
    }

}
