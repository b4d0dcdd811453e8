/*
 * Holds one user's UI data, with optional mic position and gift count.
 */
package com.melrilia.livo.room.view.giftonline.data

import com.melrilia.livo.biz.base.data.user.BizUserInfo

class RoomGiftOnlineUIState(
    val userInfo: BizUserInfo,
    val micPos: Int? = null,
    val giftCount: Int? = null
) {
}
