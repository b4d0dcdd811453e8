/*
 * Contract for the container of all link-mic seats. It takes link content and gift count updates,
 * marks seats as highlighted or speaking, and finds a single AbsLinkSeatView by user id or by
 * index for callers.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.room.data.RoomGiftCountChangeMsgInfo

/**
 * 连麦布局中用户信息和位置管理
 */
interface AbsLinkView {
    fun highlightSeat(pos: Int)
    fun updateLinkContents(contents: BizMsgLinkInfo.ContentsBean?)
    fun onCreate()
    fun clearAllSeats()
    fun setVisible(visible: Boolean)
    /**
     * Speaking state can be set either by user id or by seat index.
     */
    fun setSpeakingByUid(speak: Boolean, uid: String?)
    fun setSeatSpeaking(speak: Boolean, seatPosition: Int)
    fun setSeatListener(listener: LinkSeatListener?)
    fun getSeatListener(): LinkSeatListener?

    fun updateGiftCount(giftCountChangeInfo: RoomGiftCountChangeMsgInfo)

    fun getSeatViewByUid(receiverUid: String?): AbsLinkSeatView?
    fun getUserInfoList(): List<BizUserInfo>

    fun showEmoticon(uid: String, res: String)

    fun getSeatViewByPosition(pos: Int?): AbsLinkSeatView?
}
