package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜三
 */
internal fun RoomSeatManager.initPKRanking6(binding: RoomLinkViewSeatPkBinding) {
    binding.ivLeftRanking3.clickWithTrigger {
        // The tag must hold a non-blank String; any other tag makes the click do nothing.
        val frameUserInfo = binding.ivLeftRanking3.tag as? String ?: return@clickWithTrigger
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking6.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
