/*
 * Sets left and right offsets so that items in a grid of spanCount columns get equal gaps of
 * spacing between them. It can also add a bottom margin under the last adapter item only.
 */
package com.melrilia.livo.room.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.BizUtils

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right values of 0/20, 10/10
        // and 20/0. Every item loses 20 in total, and every gap between neighbours adds up to 30.
        // Under RTL the same values are mirrored.
        val column = position % spanCount

        if(BizUtils.isRtl()) {
            outRect.right = column * spacing / spanCount
            outRect.left = spacing - (column + 1) * spacing / spanCount
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        // When bottom is 0, outRect.bottom is never written and no vertical offset is set.
        if(bottom != 0) {
            when(position == (parent.adapter?.itemCount ?: 0) - 1) {
                true -> {
                    // 如果是倒数第一个 底部添加间距
                    outRect.bottom = bottom
                }
                else -> {
                    // 不是最后一个 就不设置间距
                    outRect.bottom = 0
                }
            }
        }
    }
}
