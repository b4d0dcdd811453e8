/*
 * Wraps wealth level progress from a gift socket message; null when none is given.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 礼物socket数据
 */
@SuppressLint("ParcelCreator")
class BizGiftSocketBean :BizDataInfo() {
    var wealthLevelData:BizGiftWealthInfo?=null //用户等级进度变化
}
