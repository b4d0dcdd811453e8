/*
 * Holds one greeting batch from the list call: its identity, audit status, text, image and audio
 * content, and why each part failed audit.
 */
package com.melrilia.livo.phrases.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuditGreet : BizDataInfo() {
    /**
     * This is numeric, but the API's batchId form fields take a String, so it must be converted
     * before sending.
     */
    var batchId: Int? = null // 批次编号
    var batchName: String? = null // 批次名称
    var status: Int? = null // 审核状态
    var image: String? = null //图片地址
    var text: String? = null //文本
    var audio: String? = null //音频地址
    var audioDuration: Int? = null //音频时长
    var userid: String? = null //用户Id
    var textFailReason: String? = null //文字不合规原因
    var imageFailReason: String? = null //图片不合规原因
    var audioFailReason: String? = null //音频不合规原因
}
