/*
 * Wraps the final RoomPKProgressBean of a closed PK with its group and live ids.
 */
package com.melrilia.livo.biz.link.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomPKResultCloseNotify : BizDataInfo() {

    var data: RoomPKProgressBean? = null
    var groupId: String? = null
    var liveId: String? = null
}
