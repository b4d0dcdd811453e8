/*
 * Holds one page of followers with its user list, offset, notice count and flags, and exposes the
 * more flag through hasMore.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class BizUserFollowersResultInfo : BizDataInfo() {
    var offset: Int = 0
    var users: ArrayList<BizUserInfo>? = null
    var notice_num: Int = 0
    var is_remind_forbidden: Boolean = false
    var more: Boolean = false
    /**
     * Returns the more field unchanged, which is false until it is set.
     */
    fun hasMore(): Boolean {
        return more
    }
}
