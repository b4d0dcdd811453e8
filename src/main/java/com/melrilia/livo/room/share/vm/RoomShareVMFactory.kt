/*
 * Creates RoomShareVM with the given select mode, which a default factory cannot supply;
 * modelClass is ignored.
 */
package com.melrilia.livo.room.share.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RoomShareVMFactory(
    private val selectMode: String
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RoomShareVM(selectMode) as T
    }
}
