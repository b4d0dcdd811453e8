/*
 * Data holder for a lucky-gift draw result: a count, an icon and two text lines. It sets no chat
 * type of its own and is held inside a lucky gift item.
 */
package com.melrilia.livo.room.view.gradual.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

/**
 * 幸运礼物抽奖结果
 *
 */
@SuppressLint("ParcelCreator")
class ChatLuckyGiftDraw : BaseChat() {
    var itemRelationNums: Int? = null
    var itemIcon: String? = null
    var gainText: String? = null
    var sendText: String? = null
}
