/*
 * Mutable data holder for popup settings: an active flag, a type, a trigger interval, a token and
 * an info string, each with a default value.
 */
package com.melrilia.livo.utils

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class ActivePopInfo : BizDataInfo() {
    var isActive: Int = 0
    var popupType: Int = 0
    /**
     * 触发间隔时间
     */
    var triggerDuration: Int = 0
    /**
     * 弹框token
     */
    var popupToken: String? = ""
    /**
     * 弹窗信息
     */
    var popupInfo: String? = ""

}
