/*
 * Room daily online task state plus whether the level task is complete, with the status integers
 * read through check methods.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 房间内等级信息
 */
@SuppressLint("ParcelCreator")
class RoomLevelInfo : BizDataInfo() {

    var onlineTask: Info? = null

    var completeStatus: Int? = null

    @SuppressLint("ParcelCreator")
    class Info : BizDataInfo() {
        /** 每日在线任务编码 */
        var taskNo: String? = null

        /** 每日在线任务状态 */
        var taskStatus: Int? = null

        /** 每日在线任务剩余时间 */
        var remainingSeconds: Int? = null

        /** 每日在线任务总时长，单位:秒 */
        var totalSeconds: Int? = null

        /** 提示语 */
        var toast: String? = null

        /** 禁用 */
        fun checkDisable(): Boolean {
            return taskStatus == 0
        }

        fun checkInPending(): Boolean {
            return taskStatus == 2
        }

        /** 进行中 */
        fun checkInProgress(): Boolean {
            // Needs status 1 and a positive remaining time; null seconds count as 0, so status 1
            // with 0 or null remaining gives false.
            return taskStatus == 1 && (remainingSeconds ?: 0) > 0
        }
    }

    /** 等级任务完成情况，1=已完成 */
    fun checkCompleteSuccess(): Boolean {
        // Only 1 counts as done; null or any other value gives false.
        return completeStatus == 1
    }

}
