/*
 * Groups the repeat and property settings attached to a gift: a repeatId, the RoomGiftPropertyBean
 * flags, a list of GiftRepeatStyle entries, a repeatNum, an optional custom repeat count and a
 * proomid.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class RoomGiftRelativeInfo : BizDataInfo() {

    /**
     * 有间隔中断可以继续连击
     */
    var repeatId: String? = ""

    /**
     * 礼物属性
     */
    var property: RoomGiftPropertyBean? = null

    /**
     * 连击动画样式
     */
    var repeat_style: ArrayList<GiftRepeatStyle>? = null

    /**
     * 点击量数字递增多长时间展示特定样式
     */
    var repeatNum: Int = 0


    /**
     * 自定义连击
     */
    var customRepeat: BizGiftCustomRepeatBean? = null

    /**
     * CP组合信息
     */
    var proomid: String? = ""
}
