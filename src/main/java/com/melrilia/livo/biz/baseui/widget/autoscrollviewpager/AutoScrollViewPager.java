/*
 * Shows a looping banner: a ViewPager inflated from a layout, with an optional row of indicator
 * dots. setAdapter hands a WidgetViewPagerAdapter to the pager and runs setupViewPager. That
 * method builds the dots, installs a page listener that lights the dot for the position modulo the
 * real item count, and starts in the middle of the enlarged page range. Auto-scrolling is a
 * self-reposting message loop on a WeakHandler bound to the main looper: scheduleNext posts the
 * first message, handleMessage moves one page and reposts while autoPlay is true, and
 * setAutoPlay(false), stopAutoScroll or detaching from the window removes pending messages.
 */
package com.melrilia.livo.biz.baseui.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.biz.base.BaseActivity;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.adapter.WidgetViewPagerAdapter;
import com.melrilia.livo.lib.utils.WeakHandler;

public class AutoScrollViewPager extends FrameLayout implements WeakHandler.IHandler {

    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public Context context;
    /**
     * 是否允许自动滚动
     */
    public  boolean autoPlay;

    /**
     * 自动滚动时间间隔
     */
    public static long autoScrollDelay = 5 * 1000;
    public WidgetViewPagerAdapter adapter;
    /**
     * What code of every auto-scroll message; posting and removing must both use it, or pending
     * ticks are not cancelled.
     */
    public final int scrollMessage = 1;
    public boolean indicatorVisible = false;
    public int pageMargin = 0;
    /**
     * Adapter position of the shown page, indexing the enlarged range rather than the item list;
     * both the page listener and handleMessage update it.
     */
    public int currentPosition = 0;

    public WeakHandler handler;
    public float touchDownX;
    /**
     * Dot width and height in pixels; 0 or less makes createDots fall back to 5dp.
     */
    public int dotSize;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public AutoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoPlay = false;
        // Messages come back to handleMessage through the IHandler interface; autoPlay starts
        // false, so nothing moves until setAutoPlay(true) and scheduleNext are both called.
        handler = new WeakHandler(this, Looper.getMainLooper());
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.f2, this);
        viewPager = findViewById(R.id.Pf);
        dotContainer = findViewById(R.id.Of);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        handler.removeMessages(scrollMessage);
    }

    /**
     * 设置ViewPager基础数据
     */
    public final void setupViewPager() {

        // With no items nothing is set up: no dots, no listener and no start position.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (indicatorVisible) {
            dotContainer.setVisibility(VISIBLE);
            createDots();
        }else{
            dotContainer.setVisibility(GONE);
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(pageMargin);
        // Dropping the previous listener keeps repeated setAdapter calls from stacking listeners.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorVisible && dotContainer.getChildCount() > 0) {
                    for (int i = 0; i < dotContainer.getChildCount(); i++) {
                        dotContainer.getChildAt(i).setEnabled(false);
                    }
                    // Maps the enlarged position onto a dot: with 3 items, page 1502 lights dot 2.
                    int current = position % adapter.getRealCount();
                    dotContainer.getChildAt(current).setEnabled(true);
                }
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 从中间开始，便于左右循环滑动
        currentPosition = adapter.getCount() / 2;
        // getCount is the size times 1000, so half of it is a multiple of the size and always
        // shows item 0: 3 items give 3000 pages and a start at 1500.
        viewPager.setCurrentItem(currentPosition);
    }

    public final boolean canScroll() {
        // Outside a BaseActivity this returns true; inside one, pages advance only while
        // isResumed() is true.
        if (getContext() instanceof BaseActivity)
            return ((BaseActivity) getContext()).isResumed();
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clears queued ticks first, so a scheduleNext made while one was pending does not leave
        // two loops running.
        handler.removeMessages(scrollMessage);
        if (canScroll()) {
            // Steps one page forward; from the last page, e.g. 2999 of 3000, it jumps back to 0.
            if ((currentPosition + 1) < adapter.getCount()) {
                currentPosition += 1;
                viewPager.setCurrentItem(currentPosition);
            } else {
                currentPosition = 0;
                viewPager.setCurrentItem(currentPosition);
            }
        }
        // The next tick is posted whether or not the page moved, so a paused activity keeps
        // polling every autoScrollDelay.
        if (autoPlay) {
            handler.sendEmptyMessageDelayed(scrollMessage, autoScrollDelay);
        }
    }

    /**
     * The flag is read only by setupViewPager and the listener, so set it before setAdapter.
     */
    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
    }

    public void scheduleNext(long delayMillis) {
        handler.sendEmptyMessageDelayed(scrollMessage, delayMillis);
    }

    public final void createDots() {
        dotContainer.removeAllViews();
        for (int i = 0; i < adapter.getRealCount(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.bg_dot);
            view.setEnabled(false);

            LinearLayout.LayoutParams params;
            if(dotSize>0){
                params = new LinearLayout.LayoutParams(dotSize, dotSize);
            }
            else{
                params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
            }


            if (i != 0) {
                params.leftMargin = DisplayUtils.dpToPx(3.0F);
            }
            view.setLayoutParams(params);
            dotContainer.addView(view);
        }
        // INVISIBLE keeps the row's space and overrides the VISIBLE set just before in
        // setupViewPager.
        if (adapter.getRealCount() == 1) {
            dotContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // autoPlay stays set, so after reattaching the loop resumes only with another
        // scheduleNext.
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getX();
        }

        // With autoPlay off, a horizontal drag over 10 pixels is intercepted, so the rest of the
        // gesture goes to this layout's onTouchEvent instead of the ViewPager.
        if (!autoPlay && ev.getAction() == MotionEvent.ACTION_MOVE) {
            if ((ev.getX() - touchDownX) > 10 || (touchDownX - ev.getX()) > 10) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setAdapter(WidgetViewPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        setupViewPager();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Turning autoplay on posts nothing; scheduleNext starts the loop.
        if (!autoPlay) {
            handler.removeMessages(scrollMessage);
        }
    }

    public void setDotSize(float dotSize){
        // Fractions are dropped; the size applies only when createDots next runs.
        this.dotSize = (int) dotSize;
    }

}
