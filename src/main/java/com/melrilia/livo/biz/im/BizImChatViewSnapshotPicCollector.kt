/*
 * Collects snapshot-picture states for the chat view and shows the failure message as a toast.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.im.vm.SnapshotPicState
import kotlinx.coroutines.flow.FlowCollector

fun BizImChatViewSnapshotPicCollector(view: BizImChatView) =
    object : FlowCollector<SnapshotPicState> {
        override suspend fun emit(value: SnapshotPicState) {
            value.handleSnapshotState(view)
        }
    }


private suspend fun SnapshotPicState.handleSnapshotState(view: BizImChatView) {
    // This runs before the branch, so the loading dialog closes for success, failure and any other
    // state alike.
    view.dismissLoadingDialog()
    when (this) {
        is SnapshotPicState.Fail -> {
            showToast(this.msg)
        }

        is SnapshotPicState.Success -> {

        }

        else -> {}
    }
}
