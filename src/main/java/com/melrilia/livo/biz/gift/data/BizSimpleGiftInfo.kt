/*
 * Takes author, receiver and gift from a BizGiftPlayInfo once at construction; later reassignments
 * there are not picked up.
 */
package com.melrilia.livo.biz.gift.data

import kotlin.jvm.JvmField

//精简版礼物信息
class BizSimpleGiftInfo(chatBean: BizGiftPlayInfo) {
    @JvmField
    var author: BizGiftPlayerInfo? = chatBean.mAuthorBean
    @JvmField
    var receiver: BizGiftPlayerInfo? = chatBean.mReceiver
    @JvmField
    var gift: BizGiftInfo? = chatBean.mGiftBean

    //判断是否是表情礼物
    fun isEmoticonGift(): Boolean {
        // Any null along the gift, relativeInfo, property chain yields false.
        return gift?.relativeInfo?.property?.isEmoticonGift() ?: false
    }

    override fun toString(): String {
        return "(giftInfo=$gift)"
    }
}
