/*
 * Response to a batch rename, carrying only the resulting audit status.
 */
package com.melrilia.livo.phrases.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuditGreetEditResult : BizDataInfo() {
    var status: Int? = null // 审核状态
}
