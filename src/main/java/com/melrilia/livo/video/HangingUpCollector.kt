/*
 * Collects hang-up events and passes each one's type and input to the activity's cancelCallByType,
 * in arrival order.
 */
package com.melrilia.livo.video

import com.melrilia.livo.video.vm.HangingUpInfo
import kotlinx.coroutines.flow.FlowCollector

internal class HangingUpCollector(
    private val activity: VideoCallActivity
) : FlowCollector<HangingUpInfo> {
    override suspend fun emit(value: HangingUpInfo) {
        activity.cancelCallByType(value.type, value.input)
    }
}
