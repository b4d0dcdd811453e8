/*
 * Like-animation event for a room, carrying group and live ids and the liking user.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 点赞动效事件
 */
@SuppressLint("ParcelCreator")
class RoomLikeAnimationNotify :BizDataInfo() {
    var groupId: String? = null
    var liveId: String? = null
    var data: LikeAnimationUser? = null

    @SuppressLint("ParcelCreator")
    class LikeAnimationUser : BizDataInfo() {
        var uid: String? = null
        /**
         * The user also carries its own liveId, set apart from the outer one.
         */
        var liveId: String? = null
        var nickname: String? = null

    }
}
