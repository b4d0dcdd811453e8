/*
 * Data holder pairing a nutrient count with an optional TreeBean, which is null until set.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class IntimateTreeBean : BizDataInfo() {
    var nutrientNums = 0
    var treeInfo: TreeBean? = null
}
