/*
 * Builds MusicPlayListVM with a DAO taken from MusicDatabase, using the context from BizUtils, so
 * the view model never needs a Context of its own.
 */
package com.melrilia.livo.room.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.room.music.local.Database.MusicDatabase
import com.melrilia.livo.room.music.vm.MusicPlayListVM

class MusicPlayListVMFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This throws unless MusicPlayListVM is assignable to the requested class, and it does so
        // before the database is opened.
        if (!modelClass.isAssignableFrom(MusicPlayListVM::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")

        val context = BizUtils.getContext()
        val db = MusicDatabase.getDatabase(context)
        val dao = db.musicDao()

        @Suppress("UNCHECKED_CAST")
        return MusicPlayListVM(dao) as T
    }
}
