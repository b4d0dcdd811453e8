/*
 * Gives every RecyclerView item the same fixed offsets on each side, whatever its position.
 */
package com.melrilia.livo.biz.baseui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    public final int left;
    public int right;
    public int top;
    public final int bottom;

    /**
     * Only left and bottom are set here; right and top stay 0.
     */
    public GridItemDecoration(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    public GridItemDecoration(int padding) {
        this.left = padding;
        this.right = padding;
        this.top = padding;
        this.bottom = padding;
    }

    public GridItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with padding 8 on every side, two adjacent items are
        // 16 apart, but an item at the list edge gets only 8.
        outRect.set(left, top, right, bottom);
    }
}
