/*
 * Top-level task center data: the user's currency balance and type, plus task lists for new-user,
 * limited-time, daily and weekly tasks.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TaskCenterBean : BizDataInfo() {
    var currencyNums: Long = 0L
    var currencyType: Int = 0
    var newUserTasks: MutableList<TaskInfo>? = null
    var limitedTimeTasks: MutableList<TaskInfo>? = null
    /**
     * Daily and weekly tasks come both grouped and as flat lists, and any of these lists may be
     * null.
     */
    var dailyTasksByGroups: MutableList<TaskCenterGroupBean>? = null
    var weeklyTasksByGroups: MutableList<TaskCenterGroupBean>? = null
    var dailyTasksByFlatten: MutableList<TaskInfo>? = null
    var weeklyTasksByFlatten: MutableList<TaskInfo>? = null
}
