/*
 * Holds one user's lucky multiple with profile fields and orders entries by multiple, highest
 * first, then by earlier enterQueueTime.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

/**
 * 幸运倍数信息
 */
@SuppressLint("ParcelCreator")
class RoomLuckyMultipleInfo : BizDataInfo(), Comparable<RoomLuckyMultipleInfo?> {

    // 倍数
    var multiple: Int? = 0

    // 用户昵称
    var nickname: String? = ""

    // 头像
    var avatar: String? = ""

    // 用户id
    var uid: String? = ""

    // 用户道具
    var resourceInfo: ResourceInfo? = null

    @Expose
    var enterQueueTime = -1L

    // 倍数高的排前面，倍数相同按进入队列时间先后排序
    override fun compareTo(other: RoomLuckyMultipleInfo?): Int {
        var compare = -1
        other?.let {
            // The arguments are reversed to get descending order: multiple 5 against another
            // entry's 3 gives 3.compareTo(5) = -1, so this entry sorts first; null multiples count
            // as 0.
            compare = (it.multiple ?: 0).compareTo(multiple ?: 0)
            if (compare != 0) return compare
            return enterQueueTime.compareTo(it.enterQueueTime)
        }
        return compare
    }
}
