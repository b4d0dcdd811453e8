/*
 * Carries one gift message in a room: sender, receivers, gift data, display options and queue
 * bookkeeping, with chatType set to TYPE_GIFT by the no-argument constructor. Instances order by
 * gift amount, highest first, then by enterQueueTime, so a sorted list or priority queue puts
 * pricier gifts ahead and earlier entries first among equal prices. clone_2 builds a new instance
 * from the listed fields, sharing the referenced objects rather than copying them.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo
import com.melrilia.livo.biz.base.data.user.BizLevelItem
import com.melrilia.livo.biz.base.data.user.BizUserInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class GiftMsgInfo : BaseChat, Comparable<GiftMsgInfo?> {

    /**
     * 原价
     */
    var limit_amount: String? = ""

    /**
     * 发送日期
     */
    var creatime: String? = ""

    /**
     * 单体礼物类型
     */
    var type: String? = ""

    /**
     * 是否群发全麦
     */
    var to_all: Boolean = false

    /**
     * 发送者
     */
    var sender: BizUserInfo? = null

    /**
     * 接收者
     */
    var receiver: BizUserInfo? = null

    /**
     * 接收者集合
     */
    var receiver_ids: ArrayList<BizUserInfo>? = null

    /**
     * 礼物的数据
     */
    var giftinfo: RoomGiftInfo? = null

    /**
     * 该礼物是否要显示在弹幕
     */
    var show_barrage: Boolean = false

    var barrage_level: Long = 0

    /**
     * 礼物消息的表情包集合
     */
    @SerializedName("blind_box_emoji")
    var emoticonList: ArrayList<EmoticonGift> = arrayListOf()

    @SerializedName("emoji_loop_resource")
    var emoticonLoopRes: ArrayList<String> = arrayListOf()

    var msg_style: String? = ""

    var general_color: String? = ""

    var user_level: BizLevelItem? = null

    var feedid: String? = null

    var remark: BizLanguageInfo? = null

    /**
     * 是否收藏该消息
     */
    var isMsgCollect: String? = null

    constructor() : super() {
        chatType = TYPE_GIFT
    }

    /**
     * 礼物数量
     */
    var giftNum = 1


    /**
     * 礼物队列中的进入时间
     */
    @Expose
    var enterQueueTime: Long = -1

    /**
     * Only the exact string "1" counts as collected; null or any other value gives false.
     */
    fun checkIsMsgCollect(): Boolean {
        return isMsgCollect == "1"
    }


    /**
     * Amounts are parsed from giftinfo.amount, and a missing, empty or non-numeric amount counts
     * as 0. The comparison runs other against this, so the order is descending: an amount of "500"
     * sorts before "100". A null other returns -1, which puts this first.
     */
    override fun compareTo(other: GiftMsgInfo?): Int {
        other ?: return -1
        return when (val result =
            (other.giftinfo?.amount?.toLongOrNull() ?: 0L).compareTo(
                this.giftinfo?.amount?.toLongOrNull() ?: 0L)) {
            0 -> {
                // Equal amounts fall back to enterQueueTime in ascending order, so an entry still
                // at the default -1 sorts ahead of any entry given a real time.
                enterQueueTime.compareTo(other.enterQueueTime)
            }
            else -> {
                result
            }
        }
    }

    fun clone_2(): GiftMsgInfo {
        val giftMsgInfo = GiftMsgInfo()
        giftMsgInfo.limit_amount = this.limit_amount
        giftMsgInfo.creatime = this.creatime
        giftMsgInfo.type = this.type
        giftMsgInfo.to_all = this.to_all
        giftMsgInfo.sender = this.sender
        giftMsgInfo.receiver = this.receiver
        giftMsgInfo.receiver_ids = this.receiver_ids
        giftMsgInfo.giftinfo = this.giftinfo
        giftMsgInfo.show_barrage = this.show_barrage
        giftMsgInfo.barrage_level = this.barrage_level
        giftMsgInfo.emoticonList = this.emoticonList
        giftMsgInfo.msg_style = this.msg_style
        giftMsgInfo.general_color = this.general_color
        giftMsgInfo.user_level = this.user_level
        giftMsgInfo.feedid = this.feedid
        giftMsgInfo.remark = this.remark
        giftMsgInfo.giftNum = this.giftNum
        giftMsgInfo.isMsgCollect = this.isMsgCollect
        return giftMsgInfo
    }
}
