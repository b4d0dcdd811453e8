/*
 * Holds one page of room search results as live feeds, together with the page's offset and a flag
 * named more.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.feed.data.LiveFeed

import java.util.ArrayList

/**
 * 房间列表
 */
@SuppressLint("ParcelCreator")
class SearchResultRoomBean : BizDataInfo() {

    var offset = 0
    var list: ArrayList<LiveFeed>? = null
    var more = false

}
