/*
 * Horizontal, non-reversed LinearLayoutManager that calls an optional ItemTransformer on each
 * attached child after every layout pass and every horizontal scroll step. transformChildren
 * measures each child's centre against the RecyclerView's centre and scales the offset by the
 * child's own width. A transformer can thus scale or fade items by how far they sit from the
 * middle.
 */
package com.melrilia.livo.biz.baseui.layoutmanager.gallery;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery: after each layout and scroll every item is handed to the ItemTransformer
 * with its distance from the centre, in item widths (0 at the centre, -1 one item to the left).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private ItemTransformer itemTransformer;

    public GalleryLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after super so the children are already at their new positions.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super moves the children first. The returned distance is passed on unchanged after
        // transforming.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        // Half the full RecyclerView width; padding is not subtracted.
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            // A child that is not yet measured is skipped, which avoids dividing by zero.
            if (width == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // With a width of 1000 the centre is 500. A 200-wide child spanning 600 to 800 has its
            // centre at 700 and gets (700 - 500) / 200 = 1.0.
            itemTransformer.transformItem(this, child, (childCenter - center) / width);
        }
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
