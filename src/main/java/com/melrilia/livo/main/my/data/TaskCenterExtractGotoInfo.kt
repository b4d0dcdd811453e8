/*
 * Holds a goto string and a mark, both empty by default.
 */
package com.melrilia.livo.main.my.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TaskCenterExtractGotoInfo : BizDataInfo() {
    var `goto` = ""
    var mark = ""
}
