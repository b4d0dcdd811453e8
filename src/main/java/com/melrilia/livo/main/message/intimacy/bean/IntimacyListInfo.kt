/*
 * Carries one page of intimacy entries, where the list or its items may be null, with an offset
 * and a flag saying whether more entries follow.
 */
package com.melrilia.livo.main.message.intimacy.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class IntimacyListInfo (
    var list: ArrayList<IntimacyInfo?>? = null,
    var offset: Int = 0,
    var more: Boolean = false

): BizDataInfo() {

    fun hasMore(): Boolean {
        return more
    }
}
