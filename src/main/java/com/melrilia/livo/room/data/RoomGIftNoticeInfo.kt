/*
 * Describes a gift notice with nested types for the gift and an optional draw result, carrying
 * display text as BizLanguageInfo.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

/**
 * # 房间收到本房间或者跨房间礼物信息
 */
@SuppressLint("ParcelCreator")
class RoomGIftNoticeInfo : BizDataInfo() {

    var gift: GiftInfo? = null
    var drawContent: DrawContentInfo? = null
    var nickname: String? = null
    /**
     * Defaults to 2000, the product 2 * 1000, until something assigns another value.
     */
    var playTime: Long = 2 * 1000 // 显示的时间
    var content: BizLanguageInfo? = null

    @SuppressLint("ParcelCreator")
    class DrawContentInfo : BizDataInfo() {
        var icon: String? = null
        /**
         * Nullable Int, so a missing count stays null rather than 0.
         */
        var num: Int? = null
        var content: BizLanguageInfo? = null
    }

    @SuppressLint("ParcelCreator")
    class GiftInfo : BizDataInfo() {
        var icon: String? = null
        /**
         * Unlike the other fields here, giftid starts as empty text rather than null.
         */
        var giftid: String? = ""
        var giftName: BizLanguageInfo? = null
    }
}
