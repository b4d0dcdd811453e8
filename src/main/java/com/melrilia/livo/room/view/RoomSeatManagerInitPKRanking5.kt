package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜二
 */
internal fun RoomSeatManager.initPKRanking5(binding: RoomLinkViewSeatPkBinding) {
    binding.ivLeftRanking2.clickWithTrigger {
        // The tag must hold a non-blank String; any other tag makes the click do nothing.
        val frameUserInfo = binding.ivLeftRanking2.tag as? String ?: return@clickWithTrigger
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking5.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
