/*
 * Red-packet chat item, tagged with chat type 13, holding an icon, text and two color ints.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

// 红包消息
@SuppressLint("ParcelCreator")
class ChatRedBag : BaseChat() {
    var icon: String? = ""
    var content: String? = ""
    /**
     * Both colors default to 0, which as an ARGB int is fully transparent.
     */
    var textColorInt: Int = 0
    var highlightTextColorInt: Int = 0

    init {
        chatType = 13
    }
}
