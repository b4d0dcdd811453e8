/*
 * Makes a click on the left first ranking image pass the user info held in its tag to the seat
 * listener.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.utils.setOnSingleClickListener

import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding

/**
 * 点击榜一
 */
internal fun RoomSeatManager.initPKRanking4(binding: RoomLinkViewSeatPkBinding) {
    binding.ivLeftRanking1.setOnSingleClickListener {
        // A non-String or null tag ends the click, and a blank string or null listener does too.
        val frameUserInfo = binding.ivLeftRanking1.tag as? String ?: return@setOnSingleClickListener
        if (frameUserInfo.isNotBlank()) {
            this@initPKRanking4.linkSeatListener?.onUserSeatClick(frameUserInfo)
        }
    }
}
