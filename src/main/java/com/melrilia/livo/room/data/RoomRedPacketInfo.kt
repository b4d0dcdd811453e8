/*
 * Represents a red packet offered in a room, with its icon, message, sender and countdown. Sorting
 * uses countdown, while equality and hashing use redEnvelopeId alone.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketInfo : BizDataInfo(), Comparable<RoomRedPacketInfo> {

    /**
     * 红包id
     */
    var redEnvelopeId:Long = 0L

    /**
     * 红包给出的icon
     */
    var icon: String? = null

    /**
     * 红包配的多语种消息
     */
    var publicScreenMessage: BizLanguageInfo? = null

    /**
     * 倒计时
     */
    var countdown:Long = 0L


    /**
     * 用户信息
     */
    var user: RoomRedPacketDetailUserInfo? = null

    /**
     * Sorts ascending by countdown: 5 against 10 gives -1, so the packet ending sooner comes
     * first.
     */
    override fun compareTo(other: RoomRedPacketInfo): Int {
        return when {
            countdown < other.countdown -> -1
            countdown == other.countdown -> 0
            else -> 1
        }
    }

    /**
     * Equality ignores countdown: a compareTo result of 0 does not imply equals, which needs
     * matching redEnvelopeId.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is RoomRedPacketInfo) false
        else redEnvelopeId == other.redEnvelopeId
    }

    // equals compares only redEnvelopeId, so the hash must depend on it alone
    override fun hashCode(): Int {
        return redEnvelopeId.hashCode()
    }
}
