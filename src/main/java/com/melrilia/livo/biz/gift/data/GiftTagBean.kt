/*
 * Holds a tag text with its background color and batch send flag.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GiftTagBean : BizDataInfo()  {
    var tag //主播默认感言
            : String? = null
    var tagBgColor //对应的背景色
            : String? = "#00000000" //无色
    var canBatchSend = 0 //是否支持批量送 0 不支持 1支持

    //感言内容是否可以批量送
    fun checkCanBatchSend(): Boolean {
        // Only 1 allows batch sending; the default 0 does not.
        return canBatchSend == 1
    }
}
