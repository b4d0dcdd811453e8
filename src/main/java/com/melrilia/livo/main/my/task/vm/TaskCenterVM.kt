/*
 * Loads the task center data and turns it into TaskCenterState values published on a shared flow.
 * loadTaskCenterApi wraps the listener-based TaskCenterRequest in a suspending call. After a
 * successful load, loadTaskCenter first emits the limited-time tasks. It then checks which of the
 * new-user, daily and weekly sections have content and picks a layout with that many tabs. Daily
 * and weekly sections go through buildEntities, which runs processGroup on each group to attach
 * progress-bar states to it. The flow keeps no replay, so a collector must already be subscribed
 * when loading finishes, or it will not see the states.
 */
package com.melrilia.livo.main.my.task.vm

import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.main.my.task.adapter.TaskListState
import com.melrilia.livo.main.my.task.adapter.TaskListState.TaskListEntity
import com.melrilia.livo.main.my.task.adapter.TaskProgressState
import com.melrilia.livo.main.my.task.adapter.TaskProgressState.TaskProgressEntity
import com.melrilia.livo.main.my.task.data.TaskCenterBean
import com.melrilia.livo.main.my.task.data.TaskCenterGroupBean
import com.melrilia.livo.main.my.task.data.TaskInfo
import com.melrilia.livo.main.my.task.request.TaskCenterRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class TaskCenterVM : ViewModel() {
    /**
     * With no replay, tryEmit drops the value when nobody collects. With collectors, the two extra
     * buffer slots let both emits of one load succeed without suspending. A slow collector that
     * has not drained earlier loads can make tryEmit return false, and that value is lost.
     */
    private val _stateFlow = MutableSharedFlow<TaskCenterState>(
        extraBufferCapacity = 2
    )
    /**
     * Read-only view exposed to the UI so only this ViewModel can emit.
     */
    val sharedFlow: SharedFlow<TaskCenterState> = _stateFlow

    /**
     * Puts each usable group first, in input order, as a TaskGroup, then appends the whole flatten
     * list as one TaskTiling under flattenTitle. For example, groups [A with items, B with none]
     * and three flat tasks give [TaskGroup(A), TaskTiling(3 tasks)]. The result can be empty when
     * every group lacks progress items and flatten is empty, even though the caller counted the
     * section as present.
     */
    private fun buildEntities(
        groups: List<TaskCenterGroupBean>,
        flatten: List<TaskInfo>,
        flattenTitle: String
    ): List<TaskListEntity> {
        val result = mutableListOf<TaskListEntity>()
        if (groups.isNotEmpty()) {
            groups.forEach { group ->
                val processed = processGroup(group)
                if (processed != null) {
                    result.add(TaskListState.TaskGroup(processed))
                }
            }
        }
        if (flatten.isNotEmpty()) {
            result.add(TaskListState.TaskTiling(flatten, flattenTitle))
        }
        return result
    }

    /**
     * Returns null when the group has no progress items, and buildEntities then drops that group.
     * Otherwise it fills groupUIStateItems on the same bean and returns that bean, so the caller's
     * object is changed in place.
     */
    fun processGroup(groupItems: TaskCenterGroupBean): TaskCenterGroupBean? {
        val progressArray = groupItems.gProcessItems ?: emptyList()
        if (progressArray.isEmpty()) {
            return null
        }

        val localProgresses = mutableListOf<TaskProgressEntity>()
        // Index of the first locked node, or -1 when none is locked. It decides which of the three
        // progress layouts below is used.
        val firstLockIndex = progressArray.indexOfFirst { it.checkIsLock() }
        val lastIndex = progressArray.size - 1

        if (firstLockIndex == -1) {
            progressArray.forEachIndexed { index, item ->
                val entity = when (index) {
                    0 -> TaskProgressState.TaskProgressStart(item)
                    lastIndex -> TaskProgressState.TaskProgressEnd(item)
                    else -> TaskProgressState.TaskProgressCenter(item)
                }
                // With nothing locked, every node is drawn fully filled.
                entity.progress = 100
                localProgresses.add(entity)
            }
        } else {
            val lastItemProcess = groupItems.lastItemProcess ?: 0
            // Example: a lastItemProcess of 80 gives 30, so the first locked node shows 30,
            // earlier nodes show 100 and later ones show 0. A value of 50 or less, including a
            // missing value taken as 0, goes to the else branch instead.
            val firstLockProgress = lastItemProcess - 50
            if (firstLockProgress > 0) {
                progressArray.forEachIndexed { index, item ->
                    val entity = when (index) {
                        0 -> TaskProgressState.TaskProgressStart(item)
                        lastIndex -> TaskProgressState.TaskProgressEnd(item)
                        else -> TaskProgressState.TaskProgressCenter(item)
                    }
                    entity.progress = when {
                        index == firstLockIndex -> firstLockProgress
                        index > firstLockIndex -> 0
                        else -> 100
                    }
                    localProgresses.add(entity)
                }
            } else {
                // 进度未过半时，由第一个锁定节点之前的节点显示进度
                val beforeFirstLockIndex = firstLockIndex - 1
                progressArray.forEachIndexed { index, item ->
                    val entity = when (index) {
                        0 -> TaskProgressState.TaskProgressStart(item)
                        lastIndex -> TaskProgressState.TaskProgressEnd(item)
                        else -> TaskProgressState.TaskProgressCenter(item)
                    }
                    entity.progress = when {
                        index == beforeFirstLockIndex -> lastItemProcess + 50
                        index > beforeFirstLockIndex -> 0
                        else -> 100
                    }
                    localProgresses.add(entity)
                }
            }
        }

        // Progress entities are kept on the bean itself, so the TaskGroup built by buildEntities
        // carries them.
        groupItems.groupUIStateItems = localProgresses
        return groupItems
    }

    /**
     * The success block and the error callback are both run by request. Either way, at least one
     * state is emitted per call.
     */
    fun loadTaskCenter() {
        request({
            val bean = loadTaskCenterApi()
            val limitedTimeTasks = bean.limitedTimeTasks ?: emptyList()
            // This is emitted before the empty check and even when the list is empty, so a
            // successful load emits this state and then one layout state.
            _stateFlow.tryEmit(TaskCenterState.LimitTaskState(limitedTimeTasks))

            val newUserTasks = bean.newUserTasks ?: emptyList()
            val hasNewUserTasks = newUserTasks.isNotEmpty()

            val dailyGroups = bean.dailyTasksByGroups ?: emptyList()
            val dailyFlatten = bean.dailyTasksByFlatten ?: emptyList()
            // A section counts as present if it has either grouped or flat tasks.
            val hasDailyTasks = dailyGroups.isNotEmpty() || dailyFlatten.isNotEmpty()

            val weeklyGroups = bean.weeklyTasksByGroups ?: emptyList()
            val weeklyFlatten = bean.weeklyTasksByFlatten ?: emptyList()
            val hasWeeklyTasks = weeklyGroups.isNotEmpty() || weeklyFlatten.isNotEmpty()

            if (!hasNewUserTasks && !hasDailyTasks && !hasWeeklyTasks) {
                _stateFlow.tryEmit(TaskCenterState.EmptyTask())
                // Leaves only the request block, so no tab layout is built after EmptyTask.
                return@request
            }

            // The number of sections that have content is the tab count. Tabs always keep the
            // order new-user, daily, weekly, with missing sections skipped.
            val tabCount = listOf(hasNewUserTasks, hasDailyTasks, hasWeeklyTasks).count { it }
            val state = when (tabCount) {
                3 -> {
                    val leftList = mutableListOf<TaskListEntity>().apply {
                        val title = StringUtils.getStringRes(R.string.RA)
                        // New-user tasks are never grouped, so they become a single tiled list
                        // with no progress bars.
                        add(TaskListState.TaskTiling(newUserTasks, title))
                    }
                    val centerList = mutableListOf<TaskListEntity>().apply {
                        val title = StringUtils.getStringRes(R.string.GA)
                        addAll(buildEntities(dailyGroups, dailyFlatten, title))
                    }
                    val rightList = mutableListOf<TaskListEntity>().apply {
                        val title = StringUtils.getStringRes(R.string.HA)
                        addAll(buildEntities(weeklyGroups, weeklyFlatten, title))
                    }
                    TaskCenterState.DisplayThreeTab(leftList, centerList, rightList)
                }

                2 -> {
                    val leftList = mutableListOf<TaskListEntity>()
                    val rightList = mutableListOf<TaskListEntity>()
                    // Declared without a value. Each branch of the when below assigns both tab
                    // titles before they are used.
                    val leftTab: String
                    val rightTab: String
                    // With exactly two sections present, the last branch can only be daily plus
                    // weekly, because both pairs that include new-user tasks are checked first.
                    when {
                        hasNewUserTasks && hasDailyTasks -> {
                            leftTab = StringUtils.getStringRes(R.string.RA)
                            rightTab = StringUtils.getStringRes(R.string.GA)
                            leftList.add(TaskListState.TaskTiling(newUserTasks, leftTab))
                            rightList.addAll(buildEntities(dailyGroups, dailyFlatten, rightTab))
                        }

                        hasNewUserTasks && hasWeeklyTasks -> {
                            leftTab = StringUtils.getStringRes(R.string.RA)
                            rightTab = StringUtils.getStringRes(R.string.HA)
                            leftList.add(TaskListState.TaskTiling(newUserTasks, leftTab))
                            rightList.addAll(buildEntities(weeklyGroups, weeklyFlatten, rightTab))
                        }

                        else -> {
                            leftTab = StringUtils.getStringRes(R.string.GA)
                            rightTab = StringUtils.getStringRes(R.string.HA)
                            leftList.addAll(buildEntities(dailyGroups, dailyFlatten, leftTab))
                            rightList.addAll(buildEntities(weeklyGroups, weeklyFlatten, rightTab))
                        }
                    }
                    TaskCenterState.DisplayTwoTab(leftTab, rightTab, leftList, rightList)
                }

                1 -> {
                    val entities: MutableList<TaskListEntity> = mutableListOf<TaskListEntity>().apply {
                        // Exactly one flag is true here, so only one branch adds entries.
                        when {
                            hasNewUserTasks -> {
                                val title = StringUtils.getStringRes(R.string.RA)
                                add(TaskListState.TaskTiling(newUserTasks, title))
                            }

                            hasDailyTasks -> {
                                val title = StringUtils.getStringRes(R.string.GA)
                                addAll(buildEntities(dailyGroups, dailyFlatten, title))
                            }

                            hasWeeklyTasks -> {
                                val title = StringUtils.getStringRes(R.string.HA)
                                addAll(buildEntities(weeklyGroups, weeklyFlatten, title))
                            }
                        }
                    }
                    TaskCenterState.DisplayNoTab(entities)
                }

                else -> TaskCenterState.EmptyTask()
            }
            // Publishes the layout state that follows the LimitTaskState emitted earlier in the
            // same load.
            _stateFlow.tryEmit(state)
        }, { code, msg ->
            _stateFlow.tryEmit(TaskCenterState.Error(msg))
        })
    }

    private suspend fun loadTaskCenterApi(): TaskCenterBean {
        // Turns the listener callbacks into one resume of the suspended caller. Each callback ends
        // the wait, either with the data or with an exception that reaches request's error path.
        return suspendCancellableCoroutine { cont ->
            TaskCenterRequest.newInstance()
                .setListener(object : SimpleModelRequestListener<TaskCenterBean>() {
                    override fun onSuccess(response: BizInfo<TaskCenterBean>?) {
                        val data = response?.data
                        if (data == null) {
                            // A success response without data is treated as a failure and uses the
                            // generic resource message.
                            cont.resumeWithException(IllegalStateException(StringUtils.getStringRes(R.string.IM)))
                        } else {
                            cont.resume(data)
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<TaskCenterBean>?
                    ) {
                        // Uses the server's error text when there is one, and otherwise falls back
                        // to the same generic message as a success with no data.
                        cont.resumeWithException(
                            IllegalStateException(
                                errMsg ?: StringUtils.getStringRes(R.string.IM)
                            )
                        )
                    }
                })
                .createEngine()
        }
    }
}
