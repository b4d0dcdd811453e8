/*
 * Holds a room's gift counts: a nullable total plus a nullable list of per-seat GiftItem entries,
 * so any field missing from the data stays null.
 */
package com.melrilia.livo.biz.link.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomGiftCount : BizDataInfo() {

    var giftCount: Long? = null

    /**
     * A null list and an empty list are separate states here.
     */
    var receiveGiftCounts: MutableList<GiftItem>? = null

    /**
     * Each entry ties one seat number and uid to its gift and PK counts.
     */
    @SuppressLint("ParcelCreator")
    class GiftItem : BizDataInfo() {
        //总的麦上收礼人数
        var count: Long? = null
        //座位号
        var seat: Int? = null
        //PK下麦人数
        var pkCount: Long? = null
        //麦上uid
        var uid: String? = null
    }

}
