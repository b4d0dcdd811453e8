/*
 * Room join result: a token pair with creation and expiry times, a heartbeat timeout and a PK
 * status code.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomJoinHeartInfo : BizDataInfo() {
    var roomToken: RoomToken? = null

    var heartbeatTimeout: Long? = null

    /** PK状态 */
    var pkStatus: Int? = null

    @SuppressLint("ParcelCreator")
    class RoomToken : BizDataInfo() {
        var refreshToken: String? = null
        var accessToken: String? = null
        var createdAt: Long? = null
        var expireAt: Long? = null
    }
}
