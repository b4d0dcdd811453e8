/*
 * A task group with its title, a button link and text, reached and target counts, styled title
 * attributes and a list of ProgressItem steps. The per-step UI state list sits beside the steps,
 * and checkIsComplete reads only the completion flag.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.StringAttrs
import com.melrilia.livo.main.my.task.adapter.TaskProgressState

@SuppressLint("ParcelCreator")
class TaskCenterGroupBean : BizDataInfo() {

    var btnUrl: String? = null
    var btnTitle: String? = null
    var gDetailTitle: String? = null
    /**
     * Reached and target counts are strings, so they must be parsed before any arithmetic.
     */
    var gReachNums: String? = null
    var gTargetNums: String? = null
    var gDetailTitleAttrs: Map<String, StringAttrs>? = null
    var lastItemProcess: Int? = null
    var gProcessItems: MutableList<ProgressItem>? = null

    var gTitle: String? = null    // 分组标题
    var gCompleteStatus: Int? = null      // 分组完成情况，1 代表此组任务全部完成
    @Expose
    var groupUIStateItems: List<TaskProgressState.TaskProgressEntity>? = null   // 组内进度 UI 状态

    fun checkIsComplete(): Boolean {
        // Null or any value other than 1 means the group is not complete.
        return gCompleteStatus == 1
    }


}
