package com.melrilia.livo.my.vm

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * Both switches default to 1, so a missing field reads as on.
 */
@SuppressLint("ParcelCreator")
class ChatSwitchApiBean : BizDataInfo() {
    //是否接收聊天 1开 0关
    var chat: Int = 1
    //是否接收视频 1开 0关
    var videoCall: Int = 1

}
