/*
 * Holds one page of joined groups as Gson fills it from the reply: the group list, the offset
 * value and whether more pages follow.
 */
package com.melrilia.livo.main.my.friends

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.main.search.bean.BizGroupInfo

@SuppressLint("ParcelCreator")
class BizUserGroupsResultInfo : BizDataInfo() {

    var offset = 0

    var more = false

    fun hasMore(): Boolean {
        return more
    }

    var list: ArrayList<BizGroupInfo>? = null
}
