/*
 * Carries whether video is allowed, plus the reason and forbidden details when it is refused.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.user.BizForbiddenInfo

/**
 * @Description 视频是否可用的信息
 */

@SuppressLint("ParcelCreator")
class BizVideoEnableInfo : BizDataInfo() {

    var isEnable = 0 // 1 允许视频， 0 不允许
    var reason: String? = null // 不允许的原因
    var forbiddenInfo: BizForbiddenInfo? = null // 不允许的信息

    /**
     * Only 1 counts as enabled, so 0 or any other value gives false.
     */
    fun isEnableVideo(): Boolean {
        return isEnable == 1
    }

}
