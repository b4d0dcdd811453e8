/*
 * Holds a read-only tab index and scrollDy, both zero by default.
 */
package com.melrilia.livo.biz.gift.emoticons.vm

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class EmoticonState(
    val tabIndex: Int = 0,
    val scrollDy: Int = 0
) : BizDataInfo()
