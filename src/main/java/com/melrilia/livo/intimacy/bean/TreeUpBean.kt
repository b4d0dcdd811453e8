/*
 * Data holder for one tree level-up entry, holding a tree id, description, icon and Long time,
 * listed by TreeUpRecordBean.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TreeUpBean : BizDataInfo() {
    /** 树id */
    var treeId = 0

    /** 描述 */
    var desc = ""

    /** 图片 */
    var icon = ""

    /** 时间戳 */
    var time = 0L
}
