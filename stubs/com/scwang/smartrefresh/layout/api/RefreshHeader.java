// Stand-in for SmartRefreshLayout 1.x (not served here): a header child that the layout starts and finishes.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface RefreshHeader {
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** Returns the delay in ms that the finish animation needs. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void setPrimaryColors(@ColorInt int... colors);
}
