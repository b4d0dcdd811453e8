/*
 * Holds an AI reply result: a success flag, a subtitle and an optional list of suggested chat
 * items, each with content and a batch id.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizIMAIReplyInfo :BizDataInfo(){
    /**
     * An Int flag rather than a Boolean, 0 until set.
     */
    var isSuccess: Int = 0
    var subTitle: String? = null
    var suggestions: List<AIChatItem> ?= null

    @SuppressLint("ParcelCreator")
    class AIChatItem: BizDataInfo(){
        var content: String? = null
        var llmBatchId: String? = null
    }
}
