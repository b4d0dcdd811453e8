/*
 * Holds a review result with a top-level status, error message and reason, plus an optional video
 * result that has the same three fields.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * DynamicCheckBean
 * 動態審核狀態響應結果
 *
 */
@SuppressLint("ParcelCreator")
class DynamicCheckBean : BizDataInfo() {
    @SuppressLint("ParcelCreator")
    class DynamicVideo : BizDataInfo() {
        /**
         * Status, message and reason default to 0 and empty strings.
         */
        var status = 0
        var errMsg = ""
        var reason = ""
    }

    var status = 0 //他的上級別 Media 檢測成敗
    var video: DynamicVideo? = null // 视频状态
    var errMsg = ""  //各種錯誤消息提示
    var reason = ""  //审核失败原因 选填
}
