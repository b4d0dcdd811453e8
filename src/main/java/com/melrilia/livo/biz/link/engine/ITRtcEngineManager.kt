package com.melrilia.livo.biz.link.engine

/**
 * Wrapper over an RTC engine. T fixes which JoinLinkParam subtype joinChannel accepts, so each
 * implementation only receives its own join parameters.
 */
interface ITRtcEngineManager<T : JoinLinkParam> {

    // 下麦: 切回观众并静音
    fun exitLink()

    // 退出频道
    fun exitRoom()

    // 禁用远端某个用户的视频流
    fun stopRemoteVideo(uid: String)

    // 静音
    fun muteLocalAudio(mute: Boolean)

    // 初始化
    fun initEngine(param: InitParam)

    // 静音并切换角色
    fun muteLocalAndSwitchRole(mute: Boolean)

    // 销毁sdk
    fun destroy()

    // 开启本地耳返功能
    fun enableEarMonitoring(earMonitoringOpen: Boolean)

    // 获取背景音乐时长
    fun getBgmDuration(): Int

    // 获取背景音乐本地播放音量
    fun getBgmPlayoutVolume(): Int

    // 暂停播放背景音乐
    fun pauseBgm()

    // 恢复播放背景音乐
    fun resumeBgm()

    // 播放背景音乐
    fun playBgm(filePath: String, loopback: Boolean, cycle: Int, startPos: Int)

    // 设置背景音乐音量
    fun setBgmVolume(volume: Int)

    // 获取背景音乐播放进度
    fun getBgmPosition(): Int

    // 重新注册RTC回调
    fun refreshRtcListener()

    // 是否停止订阅所有远端音频流
    fun muteAllRemoteAudio(mute: Boolean)

    // 切换摄像头
    fun switchCamera()

    // 设置播放远端音量
    fun setRemoteVolume(volume: Int, id: String)

    // 设置播放音量
    fun setPlayoutVolume(volume: Int)

    // 静音录音信号
    fun muteRecordingSignal(mute: Boolean)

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
    fun renewToken(token: String)

    fun checkToken(token:String){

    }

    fun enableCustomAudio(enable: Boolean)

    fun setPublishMuted(needMute: Boolean)

}
