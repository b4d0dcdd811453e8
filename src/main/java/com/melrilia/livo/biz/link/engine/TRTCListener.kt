package com.melrilia.livo.biz.link.engine

/**
 * Events of the RTC engine handed to the link. AgoraTRtcEngineManager reports the engine's
 * callbacks here; BizLink implements the ones it acts on, the others default to nothing.
 */
interface TRTCListener {

    // 加入频道成功
    fun onEnterRoom()

    // 远端用户加入
    fun onRemoteUserJoined(uid: Long)

    // 需要重新获取连麦信息（token）
    fun onRequireLinkInfo()

    fun onError(errorCode: Int, errorMsg: String)

    fun onAudioMixingFinished() {
    }

    fun onAudioMixingPositionChanged(position: Long) {
    }

    fun onVolumeIndication(volume: Int, uid: String) {
    }

    fun onConnectionLost() {
    }

    fun onConnectionStateChanged() {
    }

    fun onFirstLocalAudioFramePublished() {
    }

    // token 即将过期：重新获取连麦信息续期
    fun onTokenPrivilegeWillExpire() {
        onRequireLinkInfo()
    }

    fun onUserMuteAudio(uid: String, muted: Boolean) {
    }
}
