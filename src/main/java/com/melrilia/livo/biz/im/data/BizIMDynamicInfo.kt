/*
 * Pairs a DynamicBean moment with an optional remark that holds an icon and a map of language
 * strings; both are null until set.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean

import java.util.HashMap

/**
 * Description: 动态类
 *
 */
@SuppressLint("ParcelCreator")
class BizIMDynamicInfo() : BizDataInfo() {
    var moment: DynamicBean? = null

    var remark: BizIMDynamicRemark? = null

    @SuppressLint("ParcelCreator")
    class BizIMDynamicRemark() : BizDataInfo() {
        var icon: String? = null
        var languages: HashMap<String, String>? = null
    }
}
