/*
 * Holds a per-feature intimacy threshold for each feature, the current intimacy, free counts and
 * an assistant flag; each can-check compares the current intimacy with one threshold.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizImIntimacyInfo() : BizDataInfo() {

    //开启拍照权限亲密度
    var imageIntimacy = 0
    //开启视频通话权限亲密度
    var videoIntimacy = 0
    //开启声音权限亲密度
    var audioIntimacy = 0
    //开启语音权限亲密度
    var voiceCallIntimacy = 0
    //聊天好感度
    var intimacy = -1
    //剩余免费视频通话次数
    var freeVideoCallCount = 0
    //剩余免费私信次数
    var freePrivateMsgCount = 0

    //0-关闭，1-开启。（表示用户资料是否开启AI助手入口）
    var assistantEnabled = 0


    fun canPhoto(): Boolean {
        // Inclusive test: intimacy 5 against a threshold of 5 passes, while the default -1 against
        // the default 0 fails.
        return intimacy >= imageIntimacy
    }

    fun canVideo(): Boolean {
        return intimacy >= videoIntimacy
    }

    fun canSound(): Boolean {
        return intimacy >= audioIntimacy
    }

    fun canVoice(): Boolean {
        return intimacy >= voiceCallIntimacy
    }

    /**
     * 是否开启AI助手
     * */
    fun checkEnableAI(): Boolean {
        // Only exactly 1 counts as enabled.
        return assistantEnabled == 1
    }
}
