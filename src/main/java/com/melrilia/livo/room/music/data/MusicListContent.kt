/*
 * Wraps a Music track for the list with a mutable action code and selection flag that the adapter
 * reads when binding.
 */
package com.melrilia.livo.room.music.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.room.music.local.Entity.Music

class MusicListContent(val music: Music, var action: Int) : MultiItemEntity {

    var isSelected = false

    companion object {
        const val ACTION_ADD = 1
        const val ACTION_REMOVE = 2
        const val ACTION_ADDED = 3
    }

    override val itemType: Int get() {
        return ITEM_TYPE_MUSIC
    }

    /**
     * Entries with the same track path are equal and share a hash, whatever their action or
     * selection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicListContent) return false
        return this.music.path == other.music.path
    }

    override fun hashCode(): Int {
        return music.path.hashCode()
    }

}
