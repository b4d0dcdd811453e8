/*
 * A BaseChat entry describing a silenced user, tagged with its own chatType in the initializer.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

@SuppressLint("ParcelCreator")
class RoomSilenceInfo : BaseChat() {
    var liveid: String? = null
    var userid: String? = null
    var nickname: String? = null
    var level //这里是禁言时长
            = 0
    var designation_card: String? = null
    var designation_card_hash: String? = null


    /**
     * Runs after the property initializers above, so the string fields end up empty rather than
     * null; chatType is fixed at 12 for every instance.
     */
    init {
        chatType = 12
        liveid = ""
        nickname = ""
        userid = ""
        designation_card = ""
        designation_card_hash = ""
    }
}
