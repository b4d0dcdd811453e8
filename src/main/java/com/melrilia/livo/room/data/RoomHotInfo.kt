/*
 * Bundles a room's heat display: start and end animation resources, description lines, room id,
 * and current heat beside its current maximum.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class RoomHotInfo : BizDataInfo() {
    var hotAnim: ResourceInfo? = null
    var hotAnimEnd: ResourceInfo? = null
    val desc: MutableList<String> = mutableListOf()
    var liveid: String? = ""
    var heatValue: Long = 0
    var currentMaxHeatValue: Long = 0
}
