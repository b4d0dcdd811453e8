/*
 * On a grant, clears the shared pending flag when the mic was off and deferred, then toggles the
 * microphone. Denial changes nothing.
 */
package com.melrilia.livo.video

import kotlin.jvm.internal.Ref

internal class MicrophoneToggleCallback(
    private val wasEnabled: Boolean,
    private val pending: Ref.BooleanRef,
    private val activity: VideoCallActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            if (!wasEnabled && pending.element) {
                pending.element = false
            }
            activity.toggleMicrophone()
        }
    }
}
