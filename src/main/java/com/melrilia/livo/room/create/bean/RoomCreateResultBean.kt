/*
 * Result of RoomCreateRequest. toString lists all four fields by name, including the nested
 * jump_data.
 */
package com.melrilia.livo.room.create.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.jump.data.JumpData

@SuppressLint("ParcelCreator")
class RoomCreateResultBean : BizDataInfo() {
    var liveid: String? = ""
    var cover: String? = ""
    /**
     * Stays 0 when the response does not carry sub_errno, because the field initializer runs
     * through the no-argument constructor.
     */
    var sub_errno: Int = 0
    var jump_data: JumpData? = null

    override fun toString(): String {
        return "RoomCreateResultBean(liveid=$liveid, cover=$cover, sub_errno=$sub_errno, jump_data=$jump_data)"
    }


}
