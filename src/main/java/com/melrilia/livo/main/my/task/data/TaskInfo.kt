/*
 * One task in the task center, with its ids, name and description, progress, status, type, end
 * time, jump target, icon and rewards.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TaskInfo : BizDataInfo() {

    var taskBatchNo: String? = ""  // 任务批次
    var showProcess: Int = 0
    var taskName: String? = ""          // 任务名称
    var taskDesc: String? = ""          // 任务描述信息
    var processReachNums: Int = 0       // 进度达成值
    var processTargetNums: Int = 0      // 进度目标值
    var status: Int = 0                 // 任务状态
    var bizType: String? = ""
    var taskTsId: String? = ""          // 任务 ID
    var taskType: Int = 0               // 任务类型
    /**
     * Stays -1 until an end time is set.
     */
    var endSeconds: Long = -1L          // 结束时间
    var goto: String? = ""              // 跳转页面
    var icon: String? = ""
    var reward: MutableList<TaskRewardInfo>? = null
}
