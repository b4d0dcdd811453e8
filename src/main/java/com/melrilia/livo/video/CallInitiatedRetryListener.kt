/*
 * Does the same as CallInitiatedListener for a retried initiation: the new call id overwrites the
 * activity's stored one.
 */
package com.melrilia.livo.video

import com.melrilia.livo.video.bean.InitiateVideoCallState

internal class CallInitiatedRetryListener(
    private val activity: VideoCallActivity
) : (InitiateVideoCallState.Success) -> Unit {
    override fun invoke(state: InitiateVideoCallState.Success) {
        activity.callId = state.callId
    }
}
