/*
 * The result of a finished task: its name, reached and target progress, a progress display flag
 * and its rewards.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TaskFinishInfo : BizDataInfo() {
    var showProcess: Int = 0
    var taskName: String? = ""          // 任务名称
    var processReachNums: Int = 0       // 进度达成值
    var processTargetNums: Int = 0      // 进度目标值
    var reward: MutableList<TaskRewardInfo>? = null
}
