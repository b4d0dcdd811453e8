/*
 * A section heading entry for the more-action list, always typed ITEM_TYPE_TITLE.
 */
package com.melrilia.livo.room.manager.more.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class RoomMoreActionTitle : MultiItemEntity {

    override val itemType: Int
        get() = ITEM_TYPE_TITLE

    var title: String = ""
}
