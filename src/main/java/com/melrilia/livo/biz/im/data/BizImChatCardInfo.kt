/*
 * Holds two remaining free counts, video calls and private messages, both starting at zero.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizImChatCardInfo : BizDataInfo() {

    //剩余免费视频通话次数
    var freeVideoCallCount = 0
    //剩余免费私信次数
    var freePrivateMsgCount = 0

}
