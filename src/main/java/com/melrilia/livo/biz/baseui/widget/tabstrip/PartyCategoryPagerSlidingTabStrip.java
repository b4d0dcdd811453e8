/*
 * Tab strip whose createTab hook inflates PartyCategoryTabStripItemBinding. It builds a Tab from
 * the item's root and its tvTabName view and passes null for both remaining arguments. When tabs
 * are created is left to MainPagerSlidingTabStrip.
 */
package com.melrilia.livo.biz.baseui.widget.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.baseui.databinding.PartyCategoryTabStripItemBinding;

/**
 * 派对分类标签栏，标签使用自己的条目布局
 */
public class PartyCategoryPagerSlidingTabStrip extends MainPagerSlidingTabStrip {

    public PartyCategoryPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PartyCategoryPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PartyCategoryPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Tab createTab(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the item is not added
        // here.
        PartyCategoryTabStripItemBinding item = PartyCategoryTabStripItemBinding.inflate(inflater, parent, false);
        return new Tab(item.getRoot(), item.tvTabName, null, null);
    }
}
