/*
 * Callback for a red-packet winner entry: it copies the winner's id, localized nickname, avatar
 * and gender into a user object and asks the adapter's listener to open that profile with an empty
 * source string.
 */
package com.melrilia.livo.room.view.gradual.adapter

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.room.data.RoomRedPacketPrizeUser

// 红包中奖用户点击
class RedPacketPrizeUserClick(
    private val prizeUser: RoomRedPacketPrizeUser,
    private val adapter: ChatAdapter
) : () -> Unit {
    override fun invoke() {
        // A missing user or a uid of exactly 0 stops here.
        if (prizeUser.user == null || prizeUser.user?.uid == 0) return
        val userInfo = BizUserInfo()
        // The numeric uid is turned into text for the user object, for example 42 becomes "42".
        userInfo.uid = prizeUser.user?.uid.toString()
        // The nickname is taken from the localized nickname field via getLocalizedValue, not from
        // a plain string.
        userInfo.nickname = prizeUser.user?.nicknameLang?.getLocalizedValue()
        userInfo.avatar = prizeUser.user?.avatar
        userInfo.gender = prizeUser.user?.gender
        adapter.listener?.showUserProfile(userInfo, "")
    }

}
