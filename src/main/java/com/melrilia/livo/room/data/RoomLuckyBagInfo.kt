/*
 * Lucky bag in a room, identified by redEnvelopeId and ordered by countdown.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

@SuppressLint("ParcelCreator")
class RoomLuckyBagInfo : BizDataInfo(), Comparable<RoomLuckyBagInfo> {

    var redEnvelopeId: Long = 0

    var countdown: Long = 0

    var receiveType: Int = 0

    var receiveContent: HashMap<String, String>? = null

    var publicScreenMessage: BizLanguageInfo? = null

    var receiveIcon: String = ""

    var triggerByRanking: Int = 0

    var caseBy: String = ""

    var topContributeUsers: ArrayList<RoomRedPacketPrizeUser>? = null

    /**
     * Ascending by countdown, e.g. 5 sorts before 30; equal countdowns compare as 0 whatever the
     * ids.
     */
    override fun compareTo(other: RoomLuckyBagInfo): Int {
        return countdown.compareTo(other.countdown)
    }

    /**
     * Equality uses only redEnvelopeId, so two instances with the same id are equal even if other
     * fields differ; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomLuckyBagInfo) return false
        return redEnvelopeId.equals(other.redEnvelopeId)
    }

    override fun hashCode(): Int {
        return redEnvelopeId.hashCode()
    }

    /**
     * True only for the exact caseBy value roomHeatRanking.
     */
    fun isRankHot(): Boolean {
        return caseBy == "roomHeatRanking"
    }

}
