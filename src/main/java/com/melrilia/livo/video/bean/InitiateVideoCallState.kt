/*
 * Sealed outcomes of starting a video call, so a when over them can be exhaustive.
 */
package com.melrilia.livo.video.bean

/**
 * [视频功能]发起视频通话的请求状态
 */
sealed interface InitiateVideoCallState {
    /**
     * The call id is a Long here, not a String as in the request param.
     */
    class Success(val callId: Long) : InitiateVideoCallState
    class Error(val msg: String) : InitiateVideoCallState

    /**
     * [视频功能]金币余额不足
     */
    data object GoldInadequate : InitiateVideoCallState
}
