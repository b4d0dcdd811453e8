/*
 * Holds one page of room gift-list users plus paging state: offset, total and a more flag.
 */
package com.melrilia.livo.room.view.giftonline.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class RoomGiftListResultInfo: BizDataInfo() {
    var more: Boolean = false
    var total = 0
    var offset = 0
    var list_cap: String? = ""
    var list: ArrayList<BizUserInfo>? = null

    /**
     * Reads the more flag only; it is not derived from offset or total.
     */
    fun hasMore():Boolean{
        return  more
    }

}
