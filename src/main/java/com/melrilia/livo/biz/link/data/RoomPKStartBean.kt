/*
 * Describes a PK start: its id, start, end and current times, a localized start toast, a status
 * code and a background image.
 */
package com.melrilia.livo.biz.link.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

@SuppressLint("ParcelCreator")
class RoomPKStartBean : BizDataInfo() {
    var currentTime: Long? = null
    var endTime: Long? = null
    var pkId: String? = null
    var startTime: Long? = null
    var startToast: BizLanguageInfo? = null
    /**
     * A raw nullable Int; its values get no meaning in this class.
     */
    var status: Int? = null
    var bgImg: String? = null
}
