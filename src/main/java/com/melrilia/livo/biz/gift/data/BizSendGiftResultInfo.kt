/*
 * Holds a gift send result: IDs, amount, order number and gift cache version.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 送礼直播返回
 */
@SuppressLint("ParcelCreator")
class BizSendGiftResultInfo : BizDataInfo() {
    var sender: String? = "" //発送者ID
    var receiver: String? = "" // 接受者ID
    var giftid: String? = "" // 发送礼物ID
    var dcsn: String? = "" //记录生成
    var ts_id: String? = "" // 直播ID
    /**
     * Defaults to 0, unlike the string fields, which default to empty.
     */
    var amount: Long? = 0 //出价
    var sn: String? = "" //订单编号
    var gift_version: String? = "" //礼物缓存版本

}
