/*
 * One entry of the effect queue, combining a mount effect and an entrance effect with separate
 * priorities and durations. Ordering compares the mount priority first and the entrance priority
 * only on a tie, so a higher value sorts later. playTime takes the longer of the mount time and
 * the entrance time plus one second.
 */
package com.melrilia.livo.room.queue

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo

import kotlin.math.max

/**
 * 特效队列的表现实体
 */
@SuppressLint("ParcelCreator")
class RoomEffectMessage : BizDataInfo(), Comparable<RoomEffectMessage?> {

    //坐骑特效消息
    var ridePriority: Int = 0           //坐骑特效优先级

    var ridePlayTime: Long? = null      //坐骑特效播放时间

    // 进场特效信息，用户信息
    var effectBean: RoomMemberJoinInfo? = null

    //进场特效消息
    var joinEffectPriority = 0          //进场特效优先级

    /**
     * For example, 1000 here with a ridePlayTime of 1500 gives playTime max(1500, 2000) = 2000.
     */
    var joinEffectPlayTime: Long = 1000   //进场特效正常播放时间

    @Deprecated("暂时不使用强制效果")
    var useFocusTime = false            //是否使用强制播放时间

    @Deprecated("暂时不使用强制效果")
    var joinEffectFocusPlayTime: Long = 1000   //进场特效强制播放时间

    /**
     * 进入队列的时间
     */
    @Expose
    var enterQueueTime: Long = -1

    /**
     * 播放时长
     */
    val playTime
        get() = max(ridePlayTime ?: 0L, joinEffectPlayTime + 1000)

    override fun compareTo(other: RoomEffectMessage?): Int {
        // A null other always sorts this entry first.
        other ?: return -1
        val minusPriority = ridePriority.compareTo(other.ridePriority)
        if (minusPriority != 0) {
            return minusPriority
        }
        return joinEffectPriority.compareTo(other.joinEffectPriority)
    }
}
