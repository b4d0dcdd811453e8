/*
 * Carries the sender, receiver, gift and playback options for one gift animation, plus a helper
 * that checks whether a send type string marks the public room.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import android.text.TextUtils

import com.melrilia.livo.biz.base.data.BizDataInfo

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 礼物输入类
 */
@SuppressLint("ParcelCreator")
class BizGiftPlayInfo :BizDataInfo() {
    @JvmField
    var mAuthorBean: BizGiftPlayerInfo? = null  //送礼者
    @JvmField
    var mReceiver: BizGiftPlayerInfo? = null   //接受者
    @JvmField
    var mGiftBean: BizGiftInfo? = null  //礼物信息
    //送几个人礼物
    @JvmField
    var mReceiverSize: Int = 0

    //是否需要重复播放动画
    var needRepeat: Boolean = true
    //是否播放盲盒表情动画
    var showBlindEmoticonAnim = false

    //送礼类型【公共房(public_room)】
    @JvmField
    var public_room_type: String? = null  //公共房 public_room
    companion object {
        const val PUBLIC_ROOM: String = "public_room"

        @JvmStatic
        fun isPublic_room_type(publicRoomType: String?): Boolean {
            // Needs a non-empty exact match with PUBLIC_ROOM, so "public_room" gives true while
            // null, empty or any other string returns false.
            return !TextUtils.isEmpty(publicRoomType) && TextUtils.equals(
                PUBLIC_ROOM,
                publicRoomType
            )
        }
    }

    /**
     * Leaves out needRepeat, so two instances differing only there print the same.
     */
    override fun toString(): String {
        return "BizGiftPlayInfo(mAuthorBean=$mAuthorBean, mReceiver=$mReceiver, mGiftBean=$mGiftBean, mReceiverSize=$mReceiverSize, public_room_type=$public_room_type, showBlindEmoticonAnim=$showBlindEmoticonAnim)"
    }
}
