/*
 * Models one titled block of the combined search response; its rows stay as raw Gson JSON objects,
 * and their shape is left to be read according to the type string.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class SearchResultListItemBean : BizDataInfo() {

    var type: String? = ""

    /**
     * 列标题
     */
    var title: String? = ""

    /**
     * 列表数据
     */
    var list: ArrayList<JsonObject>? = null

    var more = false
}
