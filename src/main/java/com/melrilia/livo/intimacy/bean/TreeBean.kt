/*
 * Data holder for a tree's id, level, current and next experience, fertilize flag and nullable
 * TreeBoxBean list.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TreeBean : BizDataInfo() {
    var canFertilize = 1 // 是否可以施肥(重试) 1是0否
    var fruits:List<TreeBoxBean>? = null
    var nextExp = 0
    var treeExp = 0
    var treeId = 0
    var treeLevel = 0
}
