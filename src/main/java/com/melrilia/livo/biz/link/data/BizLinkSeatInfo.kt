/*
 * Holds one link seat option with its label, selection flag and seat count.
 */
package com.melrilia.livo.biz.link.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizLinkSeatInfo : BizDataInfo() {
    var isSelect: Boolean = false
    var content: String = ""
    /**
     * Defaults to 8 when no value is set.
     */
    var seatCount: Int = 8
}
