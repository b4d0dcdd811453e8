/*
 * Carries a first-charge countdown in seconds and whether the user closed it.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class FirstChargeEvent(
    var countdown: Long = 0,// 剩余秒数
    var onUserClose: Boolean? = true// 是否用户手动关闭
) : BaseEvent()
