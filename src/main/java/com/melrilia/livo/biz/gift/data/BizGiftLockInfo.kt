/*
 * Holds a gift's lock details, with isLocked reading the integer flag.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizGiftLockInfo : BizDataInfo() {
    var isLock: Int? = null
    var lockTagBgColor: String? = null
    var goto: String? = null
    var expiredAt: Long? = null
    //获得礼物是否锁住
    fun isLocked(): Boolean {
        // Only 1 counts as locked; null or any other value reads as unlocked.
        return isLock == 1
    }
}
