/*
 * Suspends while a shared counter ticks down by one each second, mirroring it into a progress bar
 * and re-enabling the hang-up control at zero.
 */
package com.melrilia.livo.video

import com.melrilia.livo.databinding.ActivityVideoCallBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

// Counts the hang-up lock down once per second, then re-enables the hang-up button.
internal suspend fun setMatchVideoHangupDisableCountdown(
    scope: CoroutineScope,
    remaining: Ref.IntRef,
    binding: ActivityVideoCallBinding
) {
    // A cancelled scope or a counter already at zero or below returns at once, so the controls
    // stay as they are.
    if (!scope.isActive || remaining.element <= 0) {
        return
    }

    delay(1_000L)
    while (true) {
        // Starting at 3, the counter reads 2, 1, 0 after one, two and three seconds.
        remaining.element -= 1
        binding.pbDisableHangUp.progress = remaining.element
        if (remaining.element <= 0 && scope.isActive) {
            binding.ivReceiveHangUp.isSelected = false
            binding.ivReceiveHangUp.setImageResource(com.melrilia.livo.R.drawable.icon_video_hand_up)
            binding.vDisableHangUp.visibility = android.view.View.GONE
            binding.pbDisableHangUp.visibility = android.view.View.GONE
            return
        }

        if (!scope.isActive || remaining.element <= 0) {
            return
        }
        delay(1_000L)
    }
}
