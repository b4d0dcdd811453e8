/*
 * Pairs a room result page and a user result page from a search; both start null until they are
 * filled.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 搜索结果
 */
@SuppressLint("ParcelCreator")
class SearchResultBean : BizDataInfo() {

    var room: SearchResultRoomBean? = null
    var user: SearchResultUserBean? = null
}
