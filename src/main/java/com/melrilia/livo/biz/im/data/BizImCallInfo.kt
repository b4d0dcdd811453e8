/*
 * Holds a call's av type and its from and to language strings, all nullable.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizImCallInfo: BizDataInfo() {
    var avType : String? = null
    var languages_from: String? = null
    var languages_to: String ?= null
}
