/*
 * Wraps the detail of one post as a DynamicBean, which is null until set.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean

/**
 * DetailsBean
 * 動態詳情數據對象
 *
 */
@SuppressLint("ParcelCreator")
class DetailsBean: BizDataInfo() {
    var momentDetail: DynamicBean? = null
}
