/*
 * Describes one call history entry for a peer user, with integer flags turned into booleans by the
 * is- helpers.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint

/**
 * @Description  通话历史
 */
@SuppressLint("ParcelCreator")
data class CallHistory(
    var id: String? = "",
    var uid: String? = null,
    var nickname: String? = null,
    var relationRemark: String? = null,
    var avatar: String? = null,
    var location: String? = null,
    var verified: Int = 0,
    var gender: String = "M",
    var age: Int = 0,
    var online: Int = 0, //是否在线，1：在线，0：离线
    var liveid: String? = null,
    var in_live: Int = 0, //是否在房间中，1：在，0：不在
    var duration: Int = 0,
    var readStatus: Int = 0,// 0：对方未读消息，1：对方已读消息
    var status: String = "",
    var created_at: Long = 0L,
    var business_type: String = "1"	//业务线
) : BizDataInfo() {

    /**
     * Each helper below tests for exactly 1, so 0 and any other code read as false.
     */
    fun isVerified(): Boolean {
        return verified == 1
    }

    /**
     * Checks only in_live, not liveid, so an entry can carry a liveid and still return false here.
     */
    fun isInLive(): Boolean {
        return in_live == 1
    }

    fun isOnline(): Boolean {
        return online == 1
    }

    fun isPeerRead(): Boolean {
        return readStatus == 1
    }
}
