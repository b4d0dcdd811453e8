/*
 * Gives only the view at the last adapter position a bottom offset, by default 40.dpToPxInt(), and
 * every other item zero, so the list ends with extra empty space.
 */
package com.melrilia.livo.biz.baseui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.dpToPxInt

/**
 * 添加底部空白
 */
class BottomDecoration(val bottom: Int = 40.dpToPxInt()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // With a null adapter the item count is taken as 0, which makes the target position -1.
        if (position == (adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = bottom
        } else {
            outRect.bottom = 0
        }
    }
}
