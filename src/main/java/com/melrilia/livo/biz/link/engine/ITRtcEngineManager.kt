package com.melrilia.livo.biz.link.engine

/**
 * Wrapper over an RTC engine. T fixes which JoinLinkParam subtype joinChannel accepts, so each
 * implementation only receives its own join parameters.
 */
interface ITRtcEngineManager<T : JoinLinkParam> {

    // 开启麦克风采集
    fun startLocalPreview()

    // 停止麦克风采集
    fun stopLocalPreview()

    // 禁用远端某个用户的视频流
    fun stopRemoteVideo(uid: String)

    // 静音
    fun muteLocalAudio(mute: Boolean)

    // 初始化
    fun initEngine(param: InitParam)

    // 是否发布自己的视频流
    fun muteLocalVideo(mute: Boolean)

    // 销毁sdk
    fun destroy()

    // 开启本地耳返功能
    fun enableEarMonitoring(earMonitoringOpen: Boolean)

    // 获取录音信号音量
    fun getCaptureVolume(): Int

    // 获取播放信号音量
    fun getPlayoutVolume(): Int

    // 暂停播放背景音乐
    fun pauseBgm()

    // 恢复播放背景音乐
    fun resumeBgm()

    // 播放背景音乐
    fun playBgm(filePath: String, loopback: Boolean, cycle: Int, startPos: Int)

    // 设置背景音乐音量
    fun setBgmVolume(volume: Int)

    // 获取背景音乐音量
    fun getBgmVolume(): Int

    // 停止播放背景音乐
    fun stopBgm()

    // 是否停止订阅所有远端音频流
    fun muteAllRemoteAudio(mute: Boolean)

    // 切换摄像头
    fun switchCamera()

    // 设置播放远端音量
    fun setRemoteVolume(volume: Int, id: String)

    // 设置播放音量
    fun setPlayoutVolume(volume: Int)

    // 停止订阅所有远端视频流
    fun muteAllRemoteVideo(mute: Boolean)

    // 暂停或恢复订阅指定远端用户的音频流
    fun stopRemoteAudio(uid: String)

    // 加入房间
    fun joinChannel(param: T)

    // 断开房间
    fun leaveChannel2()

    /**
     * Has an empty default body, so implementations may skip overriding it.
     */
    // 续期 token
    fun renewToken2(token: String)

    fun checkToken(token:String){

    }

    fun enableCustomAudio(enable: Boolean)

    fun setPublishMuted(needMute: Boolean)

}
