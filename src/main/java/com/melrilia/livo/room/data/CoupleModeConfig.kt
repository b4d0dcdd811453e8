/*
 * Plain data holder whose VIP level defaults to 0 and whose icon and seat background strings
 * default to empty.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

//情侣模式配置数据
@SuppressLint("ParcelCreator")
class CoupleModeConfig : BizDataInfo() {
    var vipLevel: Int = 0
    var vipIcon = ""
    var seatBg = ""
}
