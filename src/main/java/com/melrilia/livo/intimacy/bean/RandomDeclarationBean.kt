/*
 * Data holder carrying one nullable content string, which is empty by default.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RandomDeclarationBean : BizDataInfo() {
    /** 文案 */
    var content: String? = ""
}
