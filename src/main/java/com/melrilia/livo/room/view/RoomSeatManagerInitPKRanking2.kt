/*
 * Makes a click on the right second ranking image pass the user info held in its tag to the seat
 * listener.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.utils.setOnSingleClickListener

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜二
 */
internal fun RoomSeatManager.initPKRanking2(binding: RoomLinkViewSeatPkBinding) {
    binding.ivRightRanking2.setOnSingleClickListener {
        // A non-String or null tag ends the click, and a blank string or null listener does too.
        val frameUserInfo = binding.ivRightRanking2.tag as? String ?: return@setOnSingleClickListener
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking2.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
