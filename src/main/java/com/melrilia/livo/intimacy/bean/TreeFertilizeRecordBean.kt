/*
 * Page of FertilizeBean records with an offset and a more flag, which hasMore returns as it is.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/** 树施肥记录 */
@SuppressLint("ParcelCreator")
class TreeFertilizeRecordBean : BizDataInfo() {
    fun hasMore() = more

    var more = false
    var offset = 0
    var list: ArrayList<FertilizeBean>? = null
}
