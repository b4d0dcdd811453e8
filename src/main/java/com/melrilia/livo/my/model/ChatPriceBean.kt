/*
 * Wraps the list of chat price options plus the current price text, its highlight settings and the
 * income text shown to the host.
 */
package com.melrilia.livo.my.model

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.StringAttrs

@SuppressLint("ParcelCreator")
class ChatPriceBean : BizDataInfo() {
    /**
     * usedPriceIndex points into this list.
     */
    var list: List<ChatPrice>? = null
    var usedPriceIndex: Int? = null //用户当前使用的收费项下标

    /*** 当前使用的收益价格*/
    var currentPriceDesc: String? = null

    /**
     * 当前价格文案#关键字高亮配置
     */
    var currentPriceDescAttrs : Map<String,StringAttrs>? = null
    //主播计算收益后的文案
    var currentIncomeDesc: String? = null

}
