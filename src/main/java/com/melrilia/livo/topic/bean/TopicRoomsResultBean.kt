/*
 * Holds a topic's room list plus two titles, one for the rooms and one for dynamics; every field
 * starts as null.
 */
package com.melrilia.livo.topic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.feed.data.LiveFeed
import com.melrilia.livo.dynamic.bean.DynamicTitle

@SuppressLint("ParcelCreator")
class TopicRoomsResultBean : BizDataInfo() {
    var topic_rooms: ArrayList<LiveFeed>? = null
    var topic_rooms_title: DynamicTitle? = null
    var dynamic_title: DynamicTitle? = null
}
