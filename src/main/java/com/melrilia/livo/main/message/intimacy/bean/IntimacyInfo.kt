/*
 * Holds one user's entry in an intimacy list: profile details, live and online state, relationship
 * fields and an intimacy score, with methods that read its integer flags as booleans.
 */
package com.melrilia.livo.main.message.intimacy.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class IntimacyInfo (
    var uid: String? = null,
    var nickname: String? = null,
    var relationRemark: String? = null,
    var avatar: String? = null,
    var location: String? = null,
    var verified: Int = 0,
    var gender: String = "M",
    var age: Int = 0,
    var online: Int = 0,
    var liveid: String? = null,
    var in_live: Int = 0,
    var duration: Int = 0,
    var status: String = "",
    var created_at: String? = null,
    var intimacy: Int = 0,
    var isLover: Int = 0

): BizDataInfo() {
    /**
     * Only a value of exactly 1 counts as true; the default 0 or any other number reads as false,
     * and the other checks below follow the same rule.
     */
    fun isLover_2(): Boolean{
        return isLover ==1
    }

    fun isInLive(): Boolean {
        return in_live == 1
    }
    fun isOnline(): Boolean {
        return online == 1
    }
    fun isVerified(): Boolean {
        return verified == 1
    }
}
