/*
 * Chat message for a gift-count animation, holding a room id set empty in init, optional content
 * items and a Long version starting at 0.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import java.util.ArrayList

/**
 * 礼物数量改变-动画消息体
 */
@SuppressLint("ParcelCreator")
class RoomGiftCountChangeMsgInfo : BaseChat() {
    var liveid : String?
    var contents: ArrayList<BizMsgLinkInfo.ContentBean>? = null
    var version = 0L

    init {
        liveid = ""
    }
}
