/*
 * Shows a dimmed bottom sheet listing "more" room actions in a four-column grid, passing taps to
 * an external `ActionListener`. `refreshActions` replaces the stored list, pushes it to the
 * adapter and logs an exposure event, and it may run before or after the view exists. `initViews`
 * copies `actionListener` into the adapter only once, so the listener must be set before the view
 * is built.
 */
package com.melrilia.livo.room.dialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.manager.more.adapter.RoomMoreActionAdapter
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionBean

class RoomBottomMoreDialog : BottomShowDialogFragment() {
    private var recyclerView: RecyclerView? = null

    private val adapter = RoomMoreActionAdapter()
    /**
     * Kept so that a list supplied before `initViews` is shown once the grid exists.
     */
    private val actions = mutableListOf<MultiItemEntity>() // 当前展示的更多操作列表

    var actionListener: RoomMoreActionAdapter.ActionListener? = null

    companion object {
        fun newInstance() = RoomBottomMoreDialog()
    }

    override fun initViews() {
        recyclerView = findView(R.id.ZG)
        recyclerView?.layoutManager = GridLayoutManager(context, 4).apply {
            // An item of type `RoomMoreActionBean` fills 1 of the 4 columns, while any other item
            // fills the whole row. For example, a non-bean item followed by five beans gives one
            // full row, then rows of four beans and of one bean.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItem(position)) {
                        is RoomMoreActionBean -> 1
                        else -> 4
                    }
                }
            }
        }
        adapter.listener = actionListener
        recyclerView?.adapter = adapter
        // Reapplies whatever `refreshActions` stored before the view was created.
        adapter.setList(actions)
    }

    override fun getLayoutRes() = R.layout.be

    override fun getDimAmount() = 0.75f

    // 刷新更多区域的操作列表
    fun refreshActions(actions: List<MultiItemEntity>) {
        this.actions.clear()
        this.actions.addAll(actions)
        adapter.setList(this.actions)
        adapter.setList(this.actions)
        // The logged value lists the codes of the shown actions that are among the seven tracked
        // codes. For example, beans with codes 13, 20 and 25 plus one non-bean item give selector
        // values 13, 20, 25 and -1, so 13 and 25 are kept and the value is "[13, 25]".
        EventAgentWrapper.trackEventPairs("party_func_more_expo", "func_list" to filterByIds(
            listOf(13, 14, 15, 16, 17, 23, 25),
            actions
        ) { action ->
            when (action) {
                is RoomMoreActionBean -> {
                    action.code
                }

                else -> -1
            }
        }.map {
            // Non-bean items map to -1, which is not among the ids, so every item reaching here is
            // a bean and becomes its code.
            when (it) {
                is RoomMoreActionBean -> {
                    it.code
                }

                else -> it
            }
        }.toString())
    }

    // 只保留选择器结果在 ids 中的元素
    fun filterByIds(
        ids: List<Int>,
        list: List<MultiItemEntity>,
        selector: (MultiItemEntity) -> Int
    ): List<MultiItemEntity> {
        // A set makes each membership check constant-time. Duplicate ids have no effect, and an
        // empty id list returns an empty list.
        val idSet = ids.toSet()
        return list.filter { selector(it) in idSet }
    }

    override fun onResume() {
        ImmersionBar.with(this, true)
            .apply {
                transparentBar()
                statusBarDarkFont(false)
                init()
            }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bar is released only when both the dialog and the activity are still present.
        val dialog = dialog
        if (dialog != null) {
            val activity = activity
            if (activity != null) {
                ImmersionBar.destroy(activity, dialog)
            }
        }
    }
}
