/*
 * Adds a fixed gap after each RecyclerView item: below it in vertical lists, to its right
 * otherwise. The last item stays flush with the end of the list.
 */
package com.melrilia.livo.main.my.task

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    val space: Int,
    val orientation: Int = RecyclerView.VERTICAL,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Any orientation other than VERTICAL is treated as horizontal. With itemCount 5,
        // positions 0–3 get the gap and position 4 gets 0.
        when (orientation) {
            RecyclerView.VERTICAL -> {
                outRect.bottom = space
                // 最后一项不需要 bottom
                if (childAdapterPosition == itemCount - 1) {
                    outRect.bottom = 0
                }
            }
            else -> {
                outRect.right = space
                // 最后一项不需要 right
                if (childAdapterPosition == itemCount - 1) {
                    outRect.right = 0
                }
            }
        }
    }
}
