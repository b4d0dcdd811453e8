/*
 * Reports each adapter position of a RecyclerView once as exposed when its item view overlaps the
 * RecyclerView's on-screen vertical bounds. The constructor registers a scroll listener, so checks
 * run on every scroll step and again when scrolling stops. Each check walks the
 * LinearLayoutManager's visible range, skips positions already recorded and calls onItemExposed
 * for the rest that pass the overlap test. No check runs at construction, so the first report
 * comes from a scroll event or from reset.
 */
package com.melrilia.livo.dynamic.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 动态曝光监测
 */
class ExposureTracker(
    private val recyclerView: RecyclerView,
    private val onItemExposed: (position: Int) -> Unit
) {
    /**
     * Positions already reported; it only grows until reset, so an item scrolled away and back is
     * not reported again.
     */
    private val exposedPositions = mutableSetOf<Int>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Runs on each scroll step, so items are reported while the list is still moving.
                triggerExposureCheck()
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checks once more when the list comes to rest, on top of the per-step checks.
                    triggerExposureCheck()
                }
            }
        })
    }

    /**
     * 触发曝光检测
     */
    private fun triggerExposureCheck() {
        // 检测可见区域的 item
        checkVisibleItems()
    }

    /**
     * 检测可见区域的 item
     */
    private fun checkVisibleItems() {
        // With no layout manager, or one that is not a LinearLayoutManager, the check does
        // nothing, since the visible range comes from LinearLayoutManager methods.
        val layoutManager = recyclerView.layoutManager ?: return
        if (layoutManager !is LinearLayoutManager) return

        // 获取当前可见的 item 范围
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION at either end means there is no range to walk, for example when no children
        // are laid out.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return
        }

        // 检测每个可见的 item
        for (position in firstVisible..lastVisible) {
            // 如果已经曝光过，跳过
            if (position in exposedPositions) continue

            // 检测是否满足曝光条件
            if (isItemVisible(position)) {
                exposedPositions.add(position)
                // 上报曝光事件
                onItemExposed(position)
            }
        }
    }



    /**
     * 判断 item 是否可见且位于屏幕内
     */
    private fun isItemVisible(position: Int): Boolean {
        // 1. 获取 ViewHolder
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            ?: return false

        val itemView = viewHolder.itemView

        // 2. 检查是否在屏幕内（Y轴）
        // 通过 locationOnScreen 获取绝对坐标，判断是否在屏幕可视范围内
        val recyclerViewHeight = recyclerView.height

        // Both the item and the RecyclerView are measured in screen coordinates, so the comparison
        // still holds when the RecyclerView sits below other views.
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val itemViewTop = location[1]
        val itemViewBottom = itemViewTop + itemView.getHeight()

        // 获取 RecyclerView 的边界坐标
        val rvLocation = IntArray(2)
        recyclerView.getLocationOnScreen(rvLocation)
        val rvTop = rvLocation[1]
        // Example: a RecyclerView at y=200 with height 1000 spans 200..1200; an item at 1150 with
        // height 300 overlaps and counts, while one starting at 1200 does not, because the test is
        // strict.
        val rvBottom = rvTop + recyclerViewHeight

        // 判断 Item 是否在 RecyclerView 的可视垂直范围内
        // 只要两者有重叠部分就算可见
        return itemViewBottom > rvTop && itemViewTop < rvBottom

    }


    /**
     * 重置曝光记录
     */
    fun reset() {
        // Clearing before checking makes every item now on screen be reported again through
        // onItemExposed.
        exposedPositions.clear()
        // 重置后，立即检测当前可见的 item
        checkVisibleItems()
    }
}
