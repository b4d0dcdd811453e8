/*
 * Holds a user's SVIP state: current level, experience, expiry and upgrade icon, plus a LevelInfo
 * list that pairs each level with the experience it needs.
 */
package com.melrilia.livo.main.my.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class MySVIPInfo : BizDataInfo(){
    var uid: String = ""
    var level = 0
    var exp: Long = 0
    var expiresAt: Long = 0
    var upgradeIcon: String = ""
    var levelDefList: List<LevelInfo>? = null
    var isShowRechargeNotice: Int = 0

    /**
     * Returns true only when isShowRechargeNotice is exactly 1. A value of 0 or any other number
     * hides the notice.
     */
    fun checkIsShow() : Boolean {
        return isShowRechargeNotice == 1
    }

    @SuppressLint("ParcelCreator")
    class LevelInfo : BizDataInfo() {
        var level: Int = 0
        var needExp: Long = 0
    }
}
