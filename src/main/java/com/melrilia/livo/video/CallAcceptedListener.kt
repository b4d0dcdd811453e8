/*
 * Applies an accepted call to the screen: it passes true to updateWaitResponse, hides the answer
 * button, disables match hang-up and sets callType to 1.
 */
package com.melrilia.livo.video

import android.view.View
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import com.melrilia.livo.video.bean.InitiateVideoCallState

internal class CallAcceptedListener(
    private val activity: VideoCallActivity,
    private val binding: ActivityVideoCallBinding
) : (InitiateVideoCallState.Success) -> Unit {
    override fun invoke(state: InitiateVideoCallState.Success) {
        activity.updateWaitResponse(true)
        binding.ivReceiveAnswer.visibility = View.GONE
        activity.setMatchVideoHangupDisable()
        activity.callType = 1
    }
}
