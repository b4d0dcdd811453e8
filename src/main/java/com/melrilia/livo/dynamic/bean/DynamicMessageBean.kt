/*
 * Holds one page of interaction messages with its paging flag and offset; each nested item pairs
 * an interaction's type, text and timestamps with the user and moment involved, and reports
 * whether it has been read.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class DynamicMessageBean :BizDataInfo(){
    var more: Boolean = false
    var offset: Int = 0
    /**
     * Starts null, so an empty page and a missing list both need handling.
     */
    var interactiveList: ArrayList<DynamicMessageItem>? = null

    /**
     * Returns the more flag unchanged.
     */
    fun hasMore():Boolean {
        return more
    }

    @SuppressLint("ParcelCreator")
    class DynamicMessageItem :BizDataInfo(){
        var interactiveType: String? = null
        var isRead: Int? = null
        var interactiveText: String? = null
        var interactiveTimestamp: Long? = null
        var currentTimestamp: Long? = null
        var userInfo: BizUserInfo? = null
        var moment: DynamicBean? = null

        /**
         * Only an isRead of exactly 1 counts as read; null, 0 or any other value gives false.
         */
        fun checkIsRead(): Boolean {
            val sRead = isRead
            if (sRead != null && sRead == 1) {
                return true
            }
            return false
        }

    }
}
