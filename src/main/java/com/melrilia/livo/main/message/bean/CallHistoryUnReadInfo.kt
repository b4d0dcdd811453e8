package com.melrilia.livo.main.message.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * Whether the call history holds calls not yet seen (1) or not (0).
 */
@SuppressLint("ParcelCreator")
data class CallHistoryUnReadInfo(
    var hasUnRead: Int = 0
) : BizDataInfo()
