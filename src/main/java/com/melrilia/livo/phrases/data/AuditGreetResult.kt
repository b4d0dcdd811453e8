/*
 * Response to an audit submission: the resulting status, plus failure reasons for text and image
 * but not audio.
 */
package com.melrilia.livo.phrases.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuditGreetResult : BizDataInfo() {
    var status: Int? = null // 审核状态
    var textFailReason: String? = null //文字不合规原因
    var imageFailReason: String? = null //图片不合规原因
}
