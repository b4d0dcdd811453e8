/*
 * Carries one page of moments together with a more flag and an offset for paging.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean

@SuppressLint("ParcelCreator")
class DynamicListResultBean : BizDataInfo() {
    var more: Boolean = false
    var offset: Int = 0
    /**
     * Starts null, so callers must handle a missing list as well as an empty one.
     */
    var list: ArrayList<DynamicBean>? = null
}
