/*
 * Holds a title and the link to open from it, both empty by default.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DynamicTitle: BizDataInfo() {

    var title: String? = ""

    //跳转链接
    var link: String? = ""
}
