/*
 * Applies each RoomInfo emitted by the flow to the manager. Non-null feed fields are merged into
 * the manager's own roomInfo, which then restyles the header. Title, tags, gift count, notice,
 * cover and background are then refreshed straight from the new value.
 */
package com.melrilia.livo.room.view

import android.text.TextUtils
import com.melrilia.livo.room.data.RoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RoomInfoCollector(private val manager: RoomHeaderManager) : FlowCollector<RoomInfo> {

    override suspend fun emit(value: RoomInfo) {
        // Each field is copied only when the incoming value is non-null, so a partial update keeps
        // earlier values. Nothing is copied while manager.roomInfo or its feed is null.
        value.feed?.mic_mode?.let {
            manager.roomInfo?.feed?.mic_mode = it
        }
        value.feed?.bossSeatAmount?.let {
            manager.roomInfo?.feed?.bossSeatAmount = it
        }
        value.feed?.mode?.let {
            manager.roomInfo?.feed?.mode = it
        }
        value.feed?.roomLevel?.let { level ->
            manager.roomInfo?.feed?.roomLevel = level
        }
        value.feed?.roomLevelPic?.let { roomLevelPic ->
            manager.roomInfo?.feed?.roomLevelPic = roomLevelPic
        }
        // An empty incoming password does not clear a stored one.
        if (!TextUtils.isEmpty(value.feed?.password)) {
            manager.roomInfo?.feed?.password = value.feed?.password
        }
        manager.roomInfo?.let {
            manager.updateHeaderStyle(it)
        }
        // These updates pass the incoming values even when they are null.
        manager.updateTitle(value.feed?.pr_name)
        manager.setRoomTags(value.feed?.roomTags)
        manager.setGiftCount(value.feed?.giftCount)
        manager.updateNotice(value.feed?.content)
        manager.updateCover(value.feed?.pr_cover)
        manager.updateBackground(value.feed?.pr_bg_img)
    }
}
