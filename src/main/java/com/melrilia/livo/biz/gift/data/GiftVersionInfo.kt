/*
 * Holds the current gift list version, null until set.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GiftVersionInfo : BizDataInfo()  {
    var version: String? = null //当前礼物列表版本
}
