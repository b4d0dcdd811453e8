/*
 * Data holder for one tree task: date, type, description and icon text, a status, progress and
 * target counts, a reward nutrient count and a time text.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TreeTaskBean : BizDataInfo() {
    /** YYYY-MM-DD日期 */
    var taskDate: String? = ""

    /** 任务类型 */
    var taskType: String? = ""

    /** 任务描述 */
    var taskDesc: String? = ""

    /** 任务icon */
    var taskIcon: String? = ""

    /** 状态 1 完成 2 未完成 */
    var status = 0

    /** 完成数 */
    var processNums = 0

    /** 目标数 */
    var targetNums = 0

    /** 提升肥料 */
    var nutrientNums = 0

    /** 时间戳或者领取时间 */
    var timeDesc: String? = ""

}
