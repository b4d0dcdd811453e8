/*
 * Pairs a red bag icon with its multi-language public screen message; both stay null until set.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

@SuppressLint("ParcelCreator")
class RoomRedBagReceiveInfo : BizDataInfo() {
    var icon: String? = null
    var publicScreenMessage: BizLanguageInfo? = null
}
