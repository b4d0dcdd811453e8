/*
 * Handles the permission result for a camera toggle, and does nothing when permission is denied.
 * On a grant, it first runs any preview start that was held back. It then flips the camera by
 * reading localCameraState: OFF turns video on and ON turns it off, updating the icon and button
 * to match. Male users switch their own local video and its frame or avatar. All other users,
 * including those with a null currentUser, switch the remote video instead.
 */
package com.melrilia.livo.video

import com.melrilia.livo.video.bean.VideoCameraState
import kotlin.jvm.internal.Ref

internal class CameraToggleCallback(
    private val wasEnabled: Boolean,
    private val pending: Ref.BooleanRef,
    private val activity: VideoCallActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // The preview starts only if the camera was off and a start was deferred. Clearing the
            // shared flag makes that start happen once, even if more callbacks hold the same Ref.
            if (!wasEnabled && pending.element) {
                activity.rtcManager?.startPreview()
                activity.viewManager?.resetAudioViews()
                pending.element = false
            }
            when (activity.localCameraState) {
                VideoCameraState.OFF -> {
                    activity.updateCameraIcon(true)
                    if (activity.currentUser?.isMale == true) {
                        activity.rtcManager?.setLocalVideoEnable(true)
                        activity.resetFrameVisibility()
                    } else {
                        activity.rtcManager?.setRemoteVideoEnable(true)
                    }
                    activity.updateCameraButton(true)
                }

                VideoCameraState.ON -> {
                    activity.updateCameraIcon(false)
                    if (activity.currentUser?.isMale == true) {
                        activity.rtcManager?.setLocalVideoEnable(false)
                        activity.showAvatarOnCurrentWindow()
                    } else {
                        activity.rtcManager?.setRemoteVideoEnable(false)
                    }
                    activity.updateCameraButton(false)
                }
            }
        }
    }
}
