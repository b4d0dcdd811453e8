/*
 * Holds one player's game state: a status code from the companion constants, a captain flag, word,
 * score and a selection marker, with isCaptain and isSelected derived for callers. @SuppressLint
 * only silences the lint warning for the missing CREATOR.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import android.text.TextUtils

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class SudGameUserDataInfo : BizDataInfo() {

    companion object {
        /**
         * 正常
         */
        const val STATUS_NORMAL = 1

        /**
         * 出局
         */
        const val STATUS_OUT = 2

        /**
         * 跑路
         */
        const val STATUS_RUN = 3
    }

    /**
     * 游戏 id
     */
    var game_id = -1L

    /**
     * 用户 id
     */
    var user_id: String? = ""

    /**
     * 状态 1：正常 2：出局 3：跑路
     */
    var status = 0

    /**
     * 动画 id
     */
    var anim: String? = ""

    var avatar: String? = ""

    /**
     * 是否是队长 (yes:1 no:0)
     */
    var is_captain: Int = 0

    var g_id = ""

    var word = ""

    var score = 0

    /**
     * 是否选择过
     */
    var have: String? = null

    /**
     * Only a value of exactly 1 counts; 0 or any other number gives false.
     */
    val isCaptain: Boolean
        get() = is_captain == 1

    /**
     * have = "1" gives true; null or "" gives false.
     */
    val isSelected: Boolean
        get() = !TextUtils.isEmpty(have)

    override fun toString(): String {
        return "UserData(game_id=$game_id, user_id=$user_id, status=$status, anim=$anim, is_captain=$is_captain, g_id='$g_id', word='$word', score=$score, have=$have)"
    }

}
