package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 充值包入口
 */
@SuppressLint("ParcelCreator")
class ChargePackEntrance : BizDataInfo() {

    /**
     * 是否满足条件
     */
    var chargePackValid: Boolean? = null

    /**
     * 入口描述
     */
    var desc: String? = null

    //入口图标
    var icon: String? = null

}
