/*
 * Models one search-history row, whose type marks it as either a stored keyword or the clear
 * entry.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 历史搜索bean
 */
@SuppressLint("ParcelCreator")
class SearchHistoryBean : BizDataInfo() {

    var type = TYPE_KEYWORD
    var keyword: String? = ""

    companion object {
        const val TYPE_KEYWORD = 1
        const val TYPE_CLEAR = 2
    }
}
