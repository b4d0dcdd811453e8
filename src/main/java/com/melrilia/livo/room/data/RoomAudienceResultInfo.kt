/*
 * A page of audience users with more, offset, total and list_cap fields.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class RoomAudienceResultInfo : BizDataInfo() {
    var more: Boolean = false
    var offset: Int = 0
    var total: Int = 0
    var list: ArrayList<BizUserInfo>? = null
    var list_cap: String? = ""

    /**
     * Returns more, which is false when never set, so that reads as the last page.
     */
    fun hasMore(): Boolean {
        return more
    }
}
