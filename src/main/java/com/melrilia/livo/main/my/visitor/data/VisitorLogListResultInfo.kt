/*
 * Holds one page of visitor records: the users in list, whether more pages follow, the offset, the
 * total and a caption text.
 */
package com.melrilia.livo.main.my.visitor.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class VisitorLogListResultInfo : BizDataInfo() {

    var list: ArrayList<BizUserInfo>? = null
    var more: Boolean = false  //是否还有更多
    var offset: Int = 0
    var total: Int = 0
    var list_cap: String? = "" //文案
    fun hasMore(): Boolean {
        return more
    }
}
