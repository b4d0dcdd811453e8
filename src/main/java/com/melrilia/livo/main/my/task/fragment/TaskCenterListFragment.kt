/*
 * Shows task entries as a vertical list with 12 dp gaps between items. The caller sets taskList
 * and showPlaceholder before the view is built, because initView reads both only once. The binding
 * and the adapter exist only between onCreateView and onDestroyView. relayout lets outside code
 * ask the list to measure again.
 */
package com.melrilia.livo.main.my.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentTaskCenterListBinding
import com.melrilia.livo.main.my.task.SpaceItemDecoration
import com.melrilia.livo.main.my.task.adapter.TaskListAdapter
import com.melrilia.livo.main.my.task.adapter.TaskListState

class TaskCenterListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so no view is kept after it is gone;
     * methods that use it return early when it is null.
     */
    private var binding: FragmentTaskCenterListBinding? = null
    private var taskAdapter: TaskListAdapter? = null

    var taskList: List<TaskListState.TaskListEntity>? = null
    /**
     * Passed to the adapter constructor only when the view is built, so changing it later does not
     * affect a list already shown.
     */
    var showPlaceholder: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTaskCenterListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        taskAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val vb = binding ?: return
        val ctx = context ?: return
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        vb.rvTaskList.setNestedScrollingEnabled(false)
        vb.rvTaskList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        vb.rvTaskList.addItemDecoration(SpaceItemDecoration(12.dpToPxInt()))
        taskAdapter = TaskListAdapter(showPlaceholder)
        vb.rvTaskList.adapter = taskAdapter
        // The list is handed over once here; a later assignment to taskList is not shown until the
        // view is built again.
        taskAdapter?.setList(taskList)
    }

    /** 重新請求任務列表布局 */
    fun relayout() {
        // Does nothing when no view exists.
        val vb = binding ?: return
        vb.rvTaskList.requestLayout()
    }
}
