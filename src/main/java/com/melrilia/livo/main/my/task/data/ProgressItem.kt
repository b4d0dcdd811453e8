/*
 * One progress step in a task group, with an icon, target and reward titles, and a lock flag.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 部分任务进度
 */
@SuppressLint("ParcelCreator")
class ProgressItem : BizDataInfo() {

    var iconUrl: String? = null
    var targetItemTitle: String? = null
    var rewardItemTitle: String? = null
    var unLock: Int? = null              // 0 : 锁定

    /**
     * A missing unLock counts as locked; any nonzero value unlocks the step.
     */
    fun checkIsLock(): Boolean = unLock == null || unLock == 0 // 为null 和为 0 是锁定状态
}
