/*
 * Wraps one nullable GiftMsgInfo, giftinfo, which is declared read-only and starts as null.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo

@SuppressLint("ParcelCreator")
class BizImGiftOne2OneInfo: BizDataInfo() {
  val giftinfo: GiftMsgInfo?=null
}
