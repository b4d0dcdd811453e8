/*
 * Outcome of a follow request: a singleton success or an error message.
 */
package com.melrilia.livo.video.bean

/**
 * [视频功能]加关注的请求状态
 */
sealed class VideoAddFollowState {
    object Success : VideoAddFollowState()
    class Error(val msg: String) : VideoAddFollowState()
}
