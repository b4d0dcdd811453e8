/*
 * Carries one room interactive message: group and live ids, the sender, and its payload as an
 * unparsed string.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomInteractiveMessageData : BizDataInfo() {
    var groupId: String? = null

    var liveId: String? = null

    /**
     * 组件发送者
     */
    var initiator: String? = null

    var data: String? = null
}
