package com.midazo.data

/**
 * What the RTC engine reports to the call screen.
 */
sealed class BizVideoRtcState {

    /** Joining failed; msg is the engine's error as JSON. */
    data class Error(val msg: String) : BizVideoRtcState()

    /** Joined (or rejoined) the channel; response describes it as JSON. */
    data class Success(val response: String) : BizVideoRtcState()

    /** A quality report: isMine for the local side, isPoor while the link is bad. */
    data class PoorNetwork(val isMine: Boolean, val isPoor: Boolean) : BizVideoRtcState() {
        val isLocal: Boolean get() = isMine
        val isShow: Boolean get() = isPoor
    }

    data object RemoteVideoClose : BizVideoRtcState()

    data object RemoteVideoOpen : BizVideoRtcState()

    /** A snapshot of the remote video was written to path. */
    data class CutImage(val path: String?) : BizVideoRtcState()

    data object TokenExpire : BizVideoRtcState()

    /** An engine event to upload to the log, as JSON. */
    data class UpLoadLog(val log: String) : BizVideoRtcState()

    /** Whether a face is in the local video, at time (ms). */
    data class FaceCheck(val hasFace: Boolean, val time: Long) : BizVideoRtcState()
}
