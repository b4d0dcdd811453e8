/*
 * Data holder for one fruit slot with an id, a text number and a serial, which starts at 1.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TreeBoxBean : BizDataInfo() {
    var fruitId = 0
    var fruitNo = ""
    var serial = 1 // 次数
}
