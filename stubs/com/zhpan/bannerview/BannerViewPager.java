// Stand-in for BannerViewPager 3.x (not served here): pages through its adapter's items on a ViewPager2, turns the page every interval while its lifecycle is resumed, and reports page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final IndicatorView ownIndicator;
    private IndicatorView indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private int interval = 3000;
    private boolean resumed = true;
    private final Runnable turnPage = this::turnPage;
    private final LifecycleEventObserver lifecycleObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            resumed = true;
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            resumed = false;
            removeCallbacks(turnPage);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ownIndicator = new IndicatorView(context);
        addView(ownIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator = ownIndicator;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (lifecycle != null) lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** ViewPager2 takes its own time for a page turn. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    /** The stand-in's indicator moves in one way only. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        if (indicatorView != null) {
            indicatorView.copyLook(indicator);
            indicator = indicatorView;
            ownIndicator.setVisibility(GONE);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        indicator.setSliderWidth(width);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) ownIndicator.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        ownIndicator.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public void create(List<? extends T> data) {
        adapter.pageClickListener = pageClickListener;
        adapter.setData(data);
        if (pager.getAdapter() != adapter) pager.setAdapter(adapter);
        indicator.setPageSize(adapter.getItemCount());
        indicator.onPageSelected(pager.getCurrentItem());
        startLoop();
    }

    public void refreshData(List<? extends T> data) {
        create(data);
    }

    private void startLoop() {
        removeCallbacks(turnPage);
        if (resumed && adapter != null && adapter.getItemCount() > 1) postDelayed(turnPage, interval);
    }

    private void turnPage() {
        int count = adapter.getItemCount();
        // Past the last page this smooth-scrolls back through every page to the first, unlike
        // BannerViewPager itself, which loops circularly by default and so moves straight on from
        // the last page to the first.
        if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        startLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
