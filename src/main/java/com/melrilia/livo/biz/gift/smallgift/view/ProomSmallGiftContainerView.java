/*
 * Constraint-layout host for small-gift displays. Gift views are pinned at the parent's top-start
 * corner at their own size, and emoticon overlays get a fixed-size box. clear removes every child.
 * It also reports a screen-based origin point for the blind emoticon animation and its own
 * on-screen rectangle.
 */
package com.melrilia.livo.biz.gift.smallgift.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.baseui.CustomConstraint;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftContainer;

public class ProomSmallGiftContainerView extends CustomConstraint implements IProomSmallGiftContainer {
    public ProomSmallGiftContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addEmoticonView(EmoticonAnimView view) {
        // 218 x 178 dp, centred horizontally by start and end constraints to the parent,
        // 190 dp below the top.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxWithContext(getContext(), 218f), DisplayUtils.dpToPxWithContext(getContext(), 178f));
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Unlike the width and height, this margin is converted without the view's context.
        layoutParams.topMargin = DisplayUtils.dpToPx(190f);
        addView(view, layoutParams);
    }

    @Override
    public void clear() {
        removeAllViews();
    }

    @Override
    public Point getBlindFromPoint() {
        Point point = new Point();
        // Centres a 116 dp item on the full screen width; e.g. a 1080 px screen with 116 dp at 348
        // px gives (1080 - 348) / 2 = 366 px.
        int x = (BizUtils.getScreenWidth() - BizUtils.dpToPx(116f)) / 2;
        // A fixed 235 dp, not derived from this container's position.
        int y = BizUtils.dpToPx(235f);
        point.x = x;
        point.y = y;
        return point;
    }

    @Override
    public Rect getGlobalVisibleRect() {
        Rect rect = new Rect();
        // The boolean result of View.getGlobalVisibleRect is dropped, so callers get only the
        // rectangle.
        getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_view_proom_small_gift_container;
    }

    @Override
    public void onLayoutInflated() {

    }

    @Override
    public void addGiftView(View view) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(view, layoutParams);
    }
}
