/*
 * Callbacks a seat layout raises toward its host for seat clicks, seat and link changes, mini-game
 * membership, interactive actions and candidate list updates. The host also answers queries for
 * room ownership, link identity, game readiness and speaking permission.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.room.data.SudGameUserDataInfo
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean

/**
 * 连麦座位监听接口
 */
interface LinkSeatListener {
    fun onUserSeatClick(uid: String)
    fun onUserSeatChange(userInfo: BizUserInfo?, seatPos: Int)
    fun onLinkInfoChange(extendsX: BizMsgLinkInfo?)
    fun onLinkEnd()
    fun onGameUserJoin(userData: SudGameUserDataInfo?)
    fun onGameUserLeave(userData: SudGameUserDataInfo?)
    fun onGameUserUpdate(userData: SudGameUserDataInfo?)

    fun onInteractiveAction(bean: RoomInteractiveBean)

    fun onSeatsRefresh()

    /**
     * The result is a nullable Boolean, so null is a third answer besides owner and not owner.
     */
    fun isRoomOwner(uid: String?): Boolean?

    fun getLinkId(): String?
    fun getLinkOwnerUid(): String?
    fun isGameReady(): Boolean
    /**
     * Unlike the on-callbacks above, this is a query the layout makes to the host.
     */
    fun isSpeakAllowed(): Boolean

    // 候选列表变更
    fun onSelectListChange(selectList: List<String>)

}
