/*
 * Level task response: current level progress figures and a list of task rows, each with a title,
 * progress text and two icon strings.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 等级任务信息
 */
@SuppressLint("ParcelCreator")
class RoomLevelTaskInfo : BizDataInfo() {

    var levelInfo: LevelInfo? = null

    /**
     * Nullable and mutable, so callers must handle null as well as an empty list.
     */
    var tasks: MutableList<TaskInfo>? = null

    /**
     * Every figure is a nullable Int or String, so readers must supply defaults before drawing
     * progress.
     */
    @SuppressLint("ParcelCreator")
    class LevelInfo : BizDataInfo() {
        /** 等级ID*/
        var nowLevel: Int? = null

        /** 下一等级*/
        var nextLevel: Int? = null

        /** 当前等级的图片*/
        var nowLevelPic: String? = null

        /** 当前等级的图标*/
        var nowLevelIcon: String? = null

        /** 当前进度 */
        var currentProcessExp: Int? = null

        /** 总进度 */
        var totalProcessExp: Int? = null

        /** 今日经验值   */
        var todayExp: Int? = null

        /** 今日最大经验值   */
        var todayCanExp: Int? = null

    }

    @SuppressLint("ParcelCreator")
    class TaskInfo : BizDataInfo() {
        /** 任务标题*/
        var taskTitle: String? = null

        var processDesc: String? = null

        var icon: String? = null

        var processIcon: String? = null

    }
}
