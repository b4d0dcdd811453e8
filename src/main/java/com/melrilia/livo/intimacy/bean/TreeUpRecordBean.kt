/*
 * Page of TreeUpBean entries with a total, an offset and a more flag; hasMore returns more
 * unchanged, and list stays null until set.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/** 树等级提升记录 */
@SuppressLint("ParcelCreator")
class TreeUpRecordBean : BizDataInfo() {
    fun hasMore() = more

    var total = 0
    var more = false
    var offset = 0
    var list: ArrayList<TreeUpBean>? = null
}
