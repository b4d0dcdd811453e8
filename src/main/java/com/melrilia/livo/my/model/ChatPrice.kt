/*
 * Models one chat price option: its amount, display text with keyword highlight settings, whether
 * the user may use it, and whether switching to it needs a confirm step with its text.
 */
package com.melrilia.livo.my.model

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.StringAttrs

@SuppressLint("ParcelCreator")
class ChatPrice: BizDataInfo(){

    //是否选中(本地)
    @Expose
    var isSelect:Boolean = false

    /** 价格 price */
    var price: Int? = null

    /**
     * 价格文案
     */
    var priceDesc: String? = null

    //主播计算收益后的文案
    @Expose
    var currentIncomeDesc: String? = null

    /**
     * 价格文案#关键字高亮配置
     */
    var priceDescAttrs: Map<String, StringAttrs>? = null

    var conditionDesc: String? = null

    /**
     * 当前价格权限是否可用，1：有使用权限
     */
    var available: Int? = null

    /**
     * 切换当前价格后是否需要二次确认
     */
    var needConfirm: Int = 0

    /** 切换后 二次确认文案信息 confirmDesc */
    var confirmDesc: String = ""

    /**
     * 判断当前的价格是否可用
     */
    fun checkIsAvailable() = available == 1

}
