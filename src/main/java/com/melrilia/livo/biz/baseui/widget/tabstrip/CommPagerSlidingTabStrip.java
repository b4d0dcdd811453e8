/*
 * Tab strip whose createTab hook inflates CommTabStripItemBinding. It wraps the item's root, its
 * tvTabName view and its ivTabIndicator view in a Tab, with null as the last argument. When tabs
 * are created is left to MainPagerSlidingTabStrip.
 */
package com.melrilia.livo.biz.baseui.widget.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.baseui.databinding.CommTabStripItemBinding;

/**
 * 普通标签栏，标签使用自己的条目布局
 */
public class CommPagerSlidingTabStrip extends MainPagerSlidingTabStrip {

    public CommPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public CommPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Tab createTab(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the item is not added
        // here.
        CommTabStripItemBinding item = CommTabStripItemBinding.inflate(inflater, parent, false);
        return new Tab(item.getRoot(), item.tvTabName, item.ivTabIndicator, null);
    }
}
