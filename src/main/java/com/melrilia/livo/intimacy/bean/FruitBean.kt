/*
 * Data holder describing one item: id, name, icon, relation id, type and count, a Double price,
 * and a duration kept as text.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FruitBean : BizDataInfo() {
    /** 道具id */
    var itemId = 0

    /** 道具名 */
    var itemName = ""

    /** 道具图标 */
    var itemIcon = ""

    /** 道具关联id */
    var itemRelationId = 0

    /** 道具数量 */
    var itemRelationNums = 0

    /** 道具金额 */
    var itemShowPrice = 0.0

    /** 道具关联类型 */
    var itemRelationType = 0

    /** 道具时长 */
    var itemDuration = ""
}
