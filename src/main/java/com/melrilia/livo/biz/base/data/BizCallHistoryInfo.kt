/*
 * Holds one page of call history entries plus unread, offset and last-id values; hasMore reports
 * the more flag unchanged.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint

/**
 * @Description 通话历史列表
 */

@SuppressLint("ParcelCreator")
data class BizCallHistoryInfo(
    var list: ArrayList<CallHistory>? = null,  // 通话历史列表
    var hasUnRead: Int = 0,
    var offset: Int = 0,
    var lastId: Int = 0,
    var more: Boolean = false
) : BizDataInfo() {

    fun hasMore(): Boolean {
        return more
    }

}
