/*
 * Carries extra per-gift attributes, here a wealth experience multiplier defaulting to 1.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizGiftExtend: BizDataInfo() {
    /**
     * 礼物财富等级经验倍率,默认为1f
     */
    var wealthExpRate = 1f
}
