/*
 * Opens a live room for a feed item by copying its room fields and the entry way into a
 * RoomJumpBuilder and navigating; a null or finishing activity or a null feed does nothing.
 */
package com.melrilia.livo.utils

import android.app.Activity
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.feed.data.LiveFeed

object PartyUtils {
    fun enterLiveRoom(activity: Activity?, feed: LiveFeed?, enterWay: String? = "") {
        if (activity == null || activity.isFinishing) return
        val liveFeed = feed ?: return
        RoomJumpBuilder.create(liveFeed.liveid)
            .setPrid(liveFeed.prid)
            .setOutId(liveFeed.out_id)
            .setPrname(liveFeed.prname)
            .setCover(liveFeed.cover)
            .setEnterWay(enterWay)
            .navigate(activity)
    }
}
