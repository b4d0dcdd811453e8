/*
 * Handles the microphone permission result that gates connecting a call, and does nothing on
 * denial. On a grant, the preview starts first. A mic or camera toggle that was deferred while
 * permission was missing is then replayed once, by clearing its shared pending flag. If call info
 * has not loaded yet, connectPending is set and loading is shown instead of connecting. Otherwise
 * a match call hides the answer button and starts a link call, and any other call is answered.
 */
package com.melrilia.livo.video

import android.view.View
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import kotlin.jvm.internal.Ref

internal class MicResultHandler(
    private val activity: VideoCallActivity,
    private val micEnabled: Boolean,
    private val micPending: Ref.BooleanRef,
    private val cameraEnabled: Boolean,
    private val cameraPending: Ref.BooleanRef,
    private val binding: ActivityVideoCallBinding
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.rtcManager?.startPreview()
            activity.viewManager?.resetAudioViews()
            if (!micEnabled && micPending.element) {
                micPending.element = false
                activity.toggleMicrophone()
            }
            if (!cameraEnabled && cameraPending.element) {
                cameraPending.element = false
                activity.updateCameraIcon(true)
            }
            if (!activity.callInfoLoaded.get()) {
                activity.connectPending.set(true)
                activity.showLoading()
                return
            }
            if (VideoCallActivity.isMatchCall(activity.callType)) {
                binding.ivReceiveAnswer.visibility = View.GONE
                activity.initiateLinkCall()
            } else {
                activity.answerCall()
            }
        }
    }
}
