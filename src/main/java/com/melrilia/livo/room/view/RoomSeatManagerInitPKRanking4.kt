package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜一
 */
internal fun RoomSeatManager.initPKRanking4(binding: RoomLinkViewSeatPkBinding) {
    binding.ivLeftRanking1.clickWithTrigger {
        // The tag must hold a non-blank String; any other tag makes the click do nothing.
        val frameUserInfo = binding.ivLeftRanking1.tag as? String ?: return@clickWithTrigger
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking4.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
