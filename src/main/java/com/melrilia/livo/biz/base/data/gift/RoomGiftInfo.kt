/*
 * Holds one gift's catalog data: id, name, price and images as strings, names keyed by locale, and
 * relativeInfo with repeat and property settings. amount stays a string, and GiftMsgInfo.compareTo
 * parses it as a Long for ordering.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.HashMap

@SuppressLint("ParcelCreator")
class RoomGiftInfo : BizDataInfo() {
    /**
     * giftId
     */
    var giftid: String? = ""

    /**
     * 礼物名称
     */
    var giftname: String? = ""

    /**
     * 礼物金币
     */
    var amount: String? = ""

    /**
     * 礼物图片
     */
    var icon: String? = ""

    /**
     * 礼物大图
     */
    var pic: String? = ""

    /**
     * 多语言 key:local   value:NAME
     * 取对应的local key取对应的名称
     */
    var languages: HashMap<String, String>? = null

    var relativeInfo: RoomGiftRelativeInfo? = null
}
