/*
 * Invite-list user entry: profile fields plus two integer flags exposed as booleans.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import kotlin.jvm.JvmField

@SuppressLint("ParcelCreator")
class RoomInviteBean : BizDataInfo() {
    var userId: String? = null
    var avatar: String? = null
    var nickName: String? = ""
    var gender: String = ""
    var age: Int = 0

    /** 是否在房间，1在房间，其他不在 */
    @JvmField
    var in_live: Int = 0

    /** 是否在线 1-在线，其他不在线 */
    @JvmField
    var onlineState: Int = 0
    /**
     * True only when in_live equals 1; 0 or any other value means not in the room.
     */
    val inLive: Boolean
        get() = this.`in_live` == 1
    val isOnline: Boolean
        get() = this.onlineState == 1

    @JvmField
    var liveid: String = ""
}
