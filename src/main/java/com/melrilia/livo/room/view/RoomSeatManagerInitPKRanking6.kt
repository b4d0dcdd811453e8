/*
 * Makes a click on the left third ranking image pass the user info held in its tag to the seat
 * listener.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.utils.setOnSingleClickListener

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜三
 */
internal fun RoomSeatManager.initPKRanking6(binding: RoomLinkViewSeatPkBinding) {
    binding.ivLeftRanking3.setOnSingleClickListener {
        // A non-String or null tag ends the click, and a blank string or null listener does too.
        val frameUserInfo = binding.ivLeftRanking3.tag as? String ?: return@setOnSingleClickListener
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking6.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
