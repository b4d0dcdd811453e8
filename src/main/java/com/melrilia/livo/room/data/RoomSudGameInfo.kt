/*
 * Describes one offered game; both id and game_id start at -1 until they are set.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSudGameInfo : BizDataInfo() {
    var id = -1L

    var game_id = -1L

    var name: String? = ""

    var image: String? = ""

    var desc: String? = ""
}
