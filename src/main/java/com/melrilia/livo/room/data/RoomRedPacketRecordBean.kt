/*
 * Wraps one page of red packet records with a continuation flag and an offset for fetching the
 * next page.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomRedPacketRecordBean : BizDataInfo() {
    var list: ArrayList<RoomRedPacketRecord>? = null
    var more = false
    var offset = 0
    /**
     * Returns the more flag unchanged, which is false until it is set.
     */
    fun hasMore(): Boolean {
        return more
    }
}
