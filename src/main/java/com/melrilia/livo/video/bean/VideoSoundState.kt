package com.melrilia.livo.video.bean

/**
 * [视频功能]是否静音的状态
 * 开启 [ON]
 * 关闭 [OFF]
 */
sealed class VideoSoundState {
    /**
     * Two singleton states, so a when over them is exhaustive without else.
     */
    object ON : VideoSoundState()
    object OFF : VideoSoundState()
}
