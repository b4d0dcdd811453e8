/*
 * Result of sending a comment: a wait time kept as a nullable string, plus a message.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSendCommentResultInfo : BizDataInfo() {
    var waittime: String? = ""
    var msg //警告信息
            : String? = ""
}
