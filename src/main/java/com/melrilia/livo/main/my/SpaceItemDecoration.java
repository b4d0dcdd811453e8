/*
 * Offsets items in a three-column RecyclerView grid: the left inset grows by one spacing step per
 * column, and every row after the first gets a top gap, while the right inset is never set.
 */
package com.melrilia.livo.main.my;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.base.utils.BizUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    public int itemSpacing = BizUtils.dpToPx(18.0F);

    public SpaceItemDecoration() {
        super();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left offset grows with the item's column in a three-column grid
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = itemSpacing;
        } else {
            outRect.left = itemSpacing * 2;
        }
        // Example: position 4 sits in column 1 of the second row, giving left = itemSpacing and
        // top = 18 dp in pixels.
        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = BizUtils.dpToPx(18.0F);
        } else {
            outRect.top = 0;
        }
    }
}
