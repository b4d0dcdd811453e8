/*
 * Holds a single nullable tip text, which defaults to an empty string.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSafeTipInfo : BizDataInfo() {
    var text: String? = ""
}
