/*
 * LinearLayoutManager whose smoothScrollToPosition uses a scroller whose speed is set by
 * speedFactor and which snaps the target to the start of the list.
 */
package com.melrilia.livo.biz.baseui.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调节平滑滚动速度的 LinearLayoutManager
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per density-independent pixel of scroll; a larger value scrolls more slowly.
     */
    public float speedFactor = 0.3f;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float speedFactor) {
        super(context, orientation, reverseLayout);
        this.speedFactor = speedFactor;
    }

    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int getVerticalSnapPreference() {
                        // SNAP_TO_START lines the target item's leading edge up with the list's
                        // leading edge instead of the nearest edge.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the layout manager, so the direction takes orientation and
                        // reverse layout into account.
                        return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel. With 0.3 and density 3 it is 0.1,
                        // so a 1000-pixel scroll takes about 100 ms of linear travel.
                        return speedFactor / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
