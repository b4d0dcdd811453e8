/*
 * One selectable PK duration option, with its display text, its length and whether it is currently
 * checked.
 */
package com.melrilia.livo.room.pk.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomPKStartTimeBean : BizDataInfo() {

    var text: String? = null // 文本
    var time: Int? = null // 时长
    var isCheck = false //  是否选中
}
