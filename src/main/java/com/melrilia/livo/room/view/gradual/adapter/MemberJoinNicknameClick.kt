/*
 * View-click callback that builds a user object from a member-join entry's id, nickname and avatar
 * and asks the adapter's listener to open that user's profile, tagged with a fixed source string.
 */
package com.melrilia.livo.room.view.gradual.adapter

import android.view.View
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo

// 成员昵称点击（跳转用户资料）
class MemberJoinNicknameClick(
    private val adapter: ChatAdapter,
    private val memberInfo: RoomMemberJoinInfo
) : (View) -> Unit {
    override fun invoke(view: View) {
        val userInfo = BizUserInfo()
        userInfo.uid = memberInfo.userid
        userInfo.nickname = memberInfo.nickname
        userInfo.avatar = memberInfo.avatar
        // Gender is not copied here. The listener is read at click time, so one set after
        // construction is used, and a null listener means nothing happens.
        adapter.listener?.showUserProfile(
            userInfo, "barrage_user_nickname"
        )
    }

}
