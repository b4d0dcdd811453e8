/*
 * Supplies ImageView pages for the auto-scrolling pager, reporting 1000 times the item count so
 * the pager can be swiped far either way, and mapping each page index back to an item with modulo.
 * Views removed in destroyItem are kept in recycledViews and reused by the next instantiateItem,
 * which rebinds their image and click handler. Clicks reach the OnClickListen given to the
 * constructor as the real item index.
 */
package com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetViewBean;

import java.util.LinkedList;
import java.util.List;

public class WidgetViewPagerAdapter extends PagerAdapter {

    public final List<WidgetViewBean> items;
    public final LinkedList<ImageView> recycledViews = new LinkedList<>();
    public boolean looping;
    public int spacing;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public final OnClickListen clickListener;

    public interface OnClickListen {
        void onClick(int position);
    }

    public WidgetViewPagerAdapter(List<WidgetViewBean> items, OnClickListen clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Number of actual items, used for the dots and for dot lookup; null items count as 0.
     */
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }


    public final void dispatchClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Pushed to the head and later taken from the head by poll, so the most recently removed
        // view is reused first.
        recycledViews.addFirst((ImageView) object);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if(scaleType ==null){
            return;
        }
        this.scaleType = scaleType;
    }

    // 放大页数，实现循环滑动
    @Override
    public int getCount() {
        return items == null ? 0: items.size() * 1000;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int i) {

        ImageView view = recycledViews.poll();
        if (null == view) {
            view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // With 3 items, page 1501 binds item 1.
        final int position = i % items.size();

        // Reset on every bind because a recycled view keeps its old listener. The position passed
        // is the real item index.
        view.setOnClickListener(v -> dispatchClick(position, v));

        // The item's image URL is loaded with a corner radius of 0.
        CoilKtKt.loadRoundedCorners(view,items.get(i % items.size()).getDynamic_img(), 0.0F);


        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The ImageView returned by instantiateItem is itself the page key.
        return view == object;
    }

}
