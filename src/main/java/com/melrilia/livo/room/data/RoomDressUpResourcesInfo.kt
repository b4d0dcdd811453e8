/*
 * Groups a room's message bubble, user level and taillight resources, each a URL-and-hash item
 * left null when not supplied.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomDressUpResourcesInfo : BizDataInfo() {

    var message_bubble_img: RoomDressUpResourceItemInfo? = null
    var user_levels: RoomDressUpResourceItemInfo? = null
    var taillights: RoomDressUpResourceItemInfo? = null
}
