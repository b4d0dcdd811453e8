/*
 * Gives every RecyclerView item the same fixed insets regardless of its position; the constructors
 * only decide how the four stored values are filled.
 */
package com.melrilia.livo.main.my;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int left = 0, right = 0, top = 0, bottom = 0;

    /**
     * Sets only left and bottom; right and top keep their initial 0.
     */
    public GridItemDecoration(int leftAndRight, int topAndBottom) {
        this.left = leftAndRight;
        this.bottom = topAndBottom;
    }

    public GridItemDecoration(int all) {
        left = all;
        right = all;
        top = all;
        bottom = all;
    }

    public GridItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Values are used as raw pixels; no dp conversion happens here.
        outRect.set(left, top, right, bottom);
    }
}
