package com.melrilia.livo.video

import com.melrilia.livo.video.bean.VideoCameraState
import kotlin.jvm.internal.Ref

internal class CameraToggleCallback(
    private val wasEnabled: Boolean,
    private val pending: Ref.BooleanRef,
    private val activity: VideoCallActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // Preview start and audio view reset happen only when wasEnabled is false and a start
            // is pending; clearing pending stops later grants from repeating them.
            if (!wasEnabled && pending.element) {
                activity.rtcManager?.startPreview2()
                activity.viewManager?.resetAudioViews()
                pending.element = false
            }
            // Camera states other than OFF and ON leave everything unchanged.
            when (activity.getLocalCameraState()) {
                VideoCameraState.OFF.instance -> {
                    activity.invokeUpdateCameraIcon(true)
                    // A null user counts as not male, so remote video is toggled instead of local.
                    if (activity.getCurrentUser()?.isMale == true) {
                        activity.rtcManager?.setLocalVideoEnable(true)
                        activity.invokeResetFrameVisibility()
                    } else {
                        activity.rtcManager?.setRemoteVideoEnable(true)
                    }
                    activity.updateCameraState(true)
                }

                VideoCameraState.ON.instance -> {
                    activity.invokeUpdateCameraIcon(false)
                    if (activity.getCurrentUser()?.isMale == true) {
                        activity.rtcManager?.setLocalVideoEnable(false)
                        activity.invokeShowAvatarOnCurrentWindow()
                    } else {
                        activity.rtcManager?.setRemoteVideoEnable(false)
                    }
                    activity.updateCameraState(false)
                }
            }
        }
    }
}
