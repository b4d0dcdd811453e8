/*
 * Copies the call id from a successful call initiation onto the activity, replacing any earlier
 * id.
 */
package com.melrilia.livo.video

import com.melrilia.livo.video.bean.InitiateVideoCallState

internal class CallInitiatedListener(
    private val activity: VideoCallActivity
) : (InitiateVideoCallState.Success) -> Unit {
    override fun invoke(result: InitiateVideoCallState.Success) {
        activity.callId = result.callId
    }
}
