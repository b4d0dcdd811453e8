/*
 * Holds the two row models the task list renders: a task group and a titled flat task list, each
 * reporting a fixed item type.
 */
package com.melrilia.livo.main.my.task.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.main.my.task.data.TaskCenterGroupBean
import com.melrilia.livo.main.my.task.data.TaskInfo

class TaskListState {

    abstract class TaskListEntity : MultiItemEntity

    class TaskGroup(
        val taskGroupList:TaskCenterGroupBean,
    ) : TaskListEntity() {
        override val itemType: Int get() {
            return TYPE_GROUP
        }
    }

    class TaskTiling(
        val taskList: List<TaskInfo>,
        val title: String,
    ) :TaskListEntity() {
        override val itemType: Int get() {
            return TYPE_TILING
        }
    }

    companion object {
        /**
         * The adapter compares against TYPE_GROUP only, treating every other type as tiling.
         */
        const val TYPE_GROUP = 1
        const val TYPE_TILING = 2
    }

}
