/*
 * Wraps a GiftMsgInfo payload together with the group and live ids it belongs to; all three
 * default to null.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomGiftNotify : BizDataInfo() {

    var data: GiftMsgInfo? = null

    var groupId: String? = null

    var liveId: String? = null
}
