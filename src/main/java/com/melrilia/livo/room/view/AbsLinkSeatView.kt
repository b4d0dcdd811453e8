/*
 * Contract for one link-mic seat on top of the video cover interface. The seat holds its index, a
 * stored link content model with its user, a listener, and mini-game user data and status. It can
 * be reset to its initial state and can be given an emoticon resource to show.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.gift.smallgift.IProomVideoCover
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.room.data.SudGameUserDataInfo
import com.melrilia.livo.room.data.SudGameUserStatusInfo

/**
 * 连麦位置view 的继承类，实现接口操作
 */
interface AbsLinkSeatView : IProomVideoCover {
    /**
     * 设置当前位置的索引
     */
    fun setSeatPosition(pos: Int)

    /**
     * 获取当前位置的索引
     */
    fun getSeatPosition(): Int

    /**
     * 得到用户信息
     */
    fun getUserInfo(): BizUserInfo?


    fun setSeatListener(listener: SeatListener?)

    fun getSeatListener(): SeatListener?
    /**
     * 设置连麦bean数据
     */

    fun updateSeatModel(model: BizMsgLinkInfo.ContentsBean?)

    /**
     * 存储数据
     */
    fun setModel(model: BizMsgLinkInfo.ContentsBean?)
    /**
     * 获取数据
     */
    fun getModel(): BizMsgLinkInfo.ContentsBean?

    fun setSudGameUserData(userGameData: SudGameUserDataInfo?)

    /**
     * 重置状态
     */
    fun resetSeat()

    /**
     * Takes the game status together with whether the local user is captain, so one call carries
     * both inputs.
     */
    fun updateSeatStatus(userStatus: SudGameUserStatusInfo?, isSelfCaptain: Boolean)


    fun setEmoticonRes(emoticonRes: String)

}
