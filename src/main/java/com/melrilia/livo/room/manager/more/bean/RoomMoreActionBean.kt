/*
 * Declares the view-type codes for the more-action list, and the action tile entry, which always
 * reports ITEM_TYPE_ICON.
 */
package com.melrilia.livo.room.manager.more.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

const val ITEM_TYPE_ICON = 1

const val ITEM_TYPE_TITLE = 2

class RoomMoreActionBean : MultiItemEntity {

    override val itemType: Int
        get() = ITEM_TYPE_ICON

    var iconRes: Int = 0

    var redDot: Boolean = false

    var name: String? = ""

    var code: Int = 0

}
