/*
 * Extension functions on RoomBottomManager for the like guide. One runs a countdown for the given
 * delay and hides the like entry views when it stops. The other shows the guide tip bubble at most
 * once per user id, tracked by a preference flag, and logs an exposure event.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import kotlinx.coroutines.flow.onCompletion

internal suspend fun RoomBottomManager.runLikeGuideCountdown(delay: Int) {
    countdownFlow(delay)
        .onCompletion {
            // onCompletion also runs on cancellation or error, so the views are hidden however the
            // countdown stops.
            hideLikeEnterViews()
        }
        .collect(LikeGuideCountdownCollector)
}

internal fun RoomBottomManager.reportLikeGuideExpo() {
    val key = BizUtils.getUid() + "_like_guide_key"
    val hasShowed = BizPreference.getBoolean(key, false)
    if (!hasShowed) {
        // The flag is set before the bubble is shown, so later calls for this uid skip both the
        // bubble and the event.
        BizPreference.putBoolean(key, true)
        val content = StringUtils.getStringRes(R.string.room_like_guide_tip)
        showLikeGuide(content, bubbleName = "Liking", dismissTime = 5)
        // Without room info, the level is 0 and the tag is an empty string.
        val roomLevel = roomInfo?.feed?.roomLevel ?: 0
        val tag = roomInfo?.feed?.roomTags?.getOrNull(0)?.id ?: ""
        //是否关注，含主播
        val isFollow = roomInfo?.feed?.followStatus
        EventAgentWrapper.instance.trackEventPairs(
            "func_bubble_expo",
            "bubble_name" to "Liking",
            "party_id" to getLiveId(),
            "tag_info" to tag,
            "if_follow" to if (isFollow == true || isOwnRoom()) "1" else "0",
            "party_level" to roomLevel.toString()
        )
    }
}
