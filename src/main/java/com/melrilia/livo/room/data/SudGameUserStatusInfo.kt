/*
 * Carries a user's room game status, one of the five companion codes, plus a captain flag, user id
 * and avatar; isCaptain is derived from the raw flag, and @SuppressLint silences the lint warning
 * for the missing CREATOR.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 房间用户状态信息
 */
@SuppressLint("ParcelCreator")
class SudGameUserStatusInfo : BizDataInfo() {

    companion object {
        /**
         * 加入游戏
         */
        const val STATUS_JOIN_GAME = 1

        /**
         * 陪练准备（按钮）
         */
        const val STATUS_GAME_READY = 2

        /**
         * 游戏中
         */
        const val STATUS_GAME_IN = 3

        /**
         * 游戏结束
         */
        const val STATUS_GAME_OVER = 4

        /**
         * 离开游戏
         */
        const val STATUS_GAME_EXIT = 5
    }

    /**
     * 是否是队长 (yes:1 no:0)
     */
    var is_captain: Int = 0

    /**
     * 1:加入游戏 2:陪练准备（按钮）3：游戏中 4:游戏结束 5：离开游戏
     */
    var status = 0

    /**
     * 用户 id
     */
    var user_id: String? = ""

    var avatar: String? = ""

    val isCaptain: Boolean
        get() = is_captain == 1

    /**
     * Leaves avatar out of the printed form.
     */
    override fun toString() = "UserStatus(is_captain=$is_captain, status=$status, user_id=$user_id)"
}
