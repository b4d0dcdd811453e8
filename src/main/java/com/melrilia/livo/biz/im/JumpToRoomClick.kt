/*
 * On a click, opens the live room for the stored roomId with the entry way set to
 * "private_chat_profile_living"; an empty roomId does nothing.
 */
package com.melrilia.livo.biz.im

import android.text.TextUtils
import android.view.View

import com.melrilia.livo.biz.base.jump.RoomJumpBuilder

class JumpToRoomClick(
    private val roomId: String,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        jumpToRoom(p1)
    }

    private fun jumpToRoom(view: View) {
        if (!TextUtils.isEmpty(roomId)) {
            RoomJumpBuilder.create(roomId)
                .setEnterWay("private_chat_profile_living")
                .navigate()
        }
    }
}
