/*
 * Holds an AI assistant config, a remaining count and a subtitle, both null until set.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizIMAIAssistantConfig : BizDataInfo() {

    /**
     * 剩余次数
     */
    var remainCount: Int? = null

    /**
     * 副标题
     */
    var subTitle: String? = null
}
