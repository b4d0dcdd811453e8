package com.melrilia.livo.video.bean

/**
 * [视频功能]是否开启摄像头的状态
 * 开启 [ON]
 * 关闭 [OFF]
 */
sealed class VideoCameraState {
    /**
     * Two singleton states, so a when over them needs no else branch.
     */
    object ON : VideoCameraState()
    object OFF : VideoCameraState()
}
