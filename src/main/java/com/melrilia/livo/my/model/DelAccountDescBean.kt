/*
 * Holds account deletion hint data: alert flag, hint text, button label, jump schema and
 * attentionType; each defaults to zero or empty.
 */
package com.melrilia.livo.my.model

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DelAccountDescBean : BizDataInfo() {


    /**
     * 是否弹出告诫强提示
     */
    var showAlert = 0
    var hint: String = ""

    /**
     * 强提示按钮文案
     */
    var confirmBtnText: String = ""

    /**
     * 跳转schema
     */
    var goto: String = ""

    var attentionType: Int = 0
}
