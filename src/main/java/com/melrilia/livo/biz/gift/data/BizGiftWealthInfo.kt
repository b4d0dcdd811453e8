/*
 * Holds a user's current and next wealth level with experience values and icons; every field
 * defaults to null.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 用于socket 对象
 */
@SuppressLint("ParcelCreator")
class BizGiftWealthInfo : BizDataInfo() {
    /**
     * Paired with exp to show progress toward nextLevel.
     */
    var nextExp: Long? = null //下一等级的经验值
    var exp: Long? = null //当前经验值
    var nextLevel: Int? = null //下一等级用户等级
    var nextLevelIcon: String? = null //下一等级的等级icon
    var levelIcon: String? = null //当前等级的等级icon
    var level: Int? = null //当前用户等级
    var uid //用户唯一标识
            : String? = null
}
