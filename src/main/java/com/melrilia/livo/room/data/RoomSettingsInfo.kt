/*
 * Holds one room setting, a voice switch that stays on unless it is set to false.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSettingsInfo : BizDataInfo() {
    var roomVoice //房间语音开关
            = true
}
