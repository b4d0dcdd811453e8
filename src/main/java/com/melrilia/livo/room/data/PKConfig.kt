/*
 * PK settings: a nullable list of duration option ids and a nullable active count.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PKConfig : BizDataInfo() {
    var durationOptionId: List<Int>? = null
    var activeCount: Int? = null
}
