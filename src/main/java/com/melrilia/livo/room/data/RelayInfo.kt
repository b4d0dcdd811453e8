/*
 * Holds usign and channel strings, both nullable and empty by default.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RelayInfo() : BizDataInfo() {
    var usign: String? = ""
    var channel: String? = ""
}
