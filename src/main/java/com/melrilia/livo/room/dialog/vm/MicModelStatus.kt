/*
 * Outcome of a mic mode change, posted by LinkSettingVM.updateMicModel.
 */
package com.melrilia.livo.room.dialog.vm

sealed interface MicModelStatus {
    class Success(val result: Int) : MicModelStatus

    /**
     * msg is a plain constructor parameter, not a property, so it cannot be read back from a Fail
     * instance.
     */
    class Fail(val result: Int, msg: String) : MicModelStatus
}
