/*
 * UI states for a one-time-view image: loaded with its info, failed with a message, or destroyed.
 */
package com.melrilia.livo.biz.im.vm

import com.melrilia.livo.biz.im.data.BizImSnapshotImageBean

sealed interface SnapshotImageState {
    class Success(val info: BizImSnapshotImageBean) : SnapshotImageState
    class Fail(val msg: String) : SnapshotImageState

    class Destroy() : SnapshotImageState
}
