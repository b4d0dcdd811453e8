/*
 * Outcome of sending one-time-view pictures: success, or failure with a message.
 */
package com.melrilia.livo.biz.im.vm

sealed interface SnapshotPicState {
    class Success() : SnapshotPicState
    class Fail(val msg: String) : SnapshotPicState
}
