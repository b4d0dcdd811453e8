/*
 * Result holder for a list of live rooms; rooms stays null until it is set.
 */
package com.melrilia.livo.topic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.feed.data.LiveFeed

@SuppressLint("ParcelCreator")
class TopicRooms : BizDataInfo() {
    var rooms: ArrayList<LiveFeed>? = null
}
