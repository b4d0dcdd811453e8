/*
 * Defines the fixed set of states the task center screen can be in: a load error, no tasks at all,
 * lists laid out in three, two or no tabs, and the limited-time task list, which is published
 * apart from the tab layout.
 */
package com.melrilia.livo.main.my.task.vm

import com.melrilia.livo.main.my.task.adapter.TaskListState.TaskListEntity
import com.melrilia.livo.main.my.task.data.TaskInfo

sealed interface TaskCenterState {
    /**
     * Holds the message passed to the error callback in TaskCenterVM.loadTaskCenter.
     */
    class Error(val msg: String) : TaskCenterState

    /**
     * 没有任何的任务
     */
    class EmptyTask : TaskCenterState

    /**
     * 有三个tab的任务
     */
    class DisplayThreeTab(
        val tab1Content: List<TaskListEntity>,
        val tab2Content: List<TaskListEntity>,
        val tab3Content: List<TaskListEntity>,
    ) : TaskCenterState

    /**
     * 有两个tab的任务
     */
    class DisplayTwoTab(
        val leftTab: String,
        val rightTab: String,
        val leftContent: List<TaskListEntity>,
        val rightContent: List<TaskListEntity>,
    ) : TaskCenterState

    /**
     * 不需要tab
     */
    class DisplayNoTab(val content: List<TaskListEntity>) : TaskCenterState

    /**
     * 限时任务
     */
    class LimitTaskState(val limitTask: List<TaskInfo>) : TaskCenterState
}
