/*
 * Models one row of a search result list; type holds one of the constants below and defaults to
 * the room section title.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.feed.data.LiveFeed

/**
 * 搜索结果列表item
 */
@SuppressLint("ParcelCreator")
class SearchResultItemBean : BizDataInfo() {

    var type = TYPE_ROOM_SECTION_TITLE
    var sectionTitle: String? = ""
    var keywords: String? = ""
    var room: LiveFeed? = null
    var user: BizUserInfo? = null
    var group: BizGroupInfo? = null
    var more = false

    companion object {
        /**
         * The values are not consecutive (rooms use 1 and 2, users 3 and 5, groups 7 and 9), so
         * compare against the names rather than assuming a range.
         */
        const val TYPE_ROOM_SECTION_TITLE = 1
        const val TYPE_ROOM = 2
        const val TYPE_USER_SECTION_TITLE = 3
        const val TYPE_USER = 5
        const val TYPE_GROUP_SECTION_TITLE = 7
        const val TYPE_GROUP = 9
    }
}
