/*
 * Holds an icon, title, content and goto value for a say-hi limit. Every field is nullable and
 * starts null.
 */
package com.melrilia.livo.main.discover.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class SayHiLimitBean : BizDataInfo() {
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var goto: String? = null
}
