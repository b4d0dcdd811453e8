/*
 * Chat item for a lucky gift, tagged with chat type 16. It holds the sender, the gift, the count,
 * a tab value and an optional nested draw result.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.gift.data.BizGiftInfo

// 幸运礼物
@SuppressLint("ParcelCreator")
class ChatLuckyGift : BaseChat() {
    var tabType: Int? = null
    var sender: BizUserInfo? = null
    var giftinfo: BizGiftInfo? = null
    var giftNum: Int? = null
    /**
     * The draw result is a separate ChatLuckyGiftDraw object held inside this item.
     */
    var drawGift: ChatLuckyGiftDraw? = null

    /**
     * Carries Gson's Expose annotation and starts false for every new item.
     */
    @Expose
    var exposure: Boolean = false

    init {
        chatType = 16
    }
}
