/*
 * Wraps a ViewPager with a row of indicator dots and can turn pages on a timer. setAdapter
 * triggers setup that builds one dot per real image, registers a page listener that moves the
 * selected dot, and opens in the middle of the adapter's virtual range. Auto-scrolling is a
 * self-rescheduling message on a main-thread handler, which handleMessage answers by advancing one
 * page.
 */
package com.melrilia.livo.biz.baseui.widget.simplepager;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.biz.base.BaseActivity;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.lib.utils.WeakHandler;

public class ImgViewPager extends FrameLayout implements WeakHandler.IHandler {

    public Context context;
    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public ImgPagerAdapter adapter;

    /**
     * Runs on the main looper and calls back handleMessage; message code 1 is the only one used,
     * for auto-scrolling.
     */
    public final WeakHandler handler;

    public boolean showDots = false;
    public int pageMargin = 0;

    public int currentPosition = 0;
    public int dotDrawable = com.melrilia.livo.biz.baseui.R.drawable.bg_dot;
    public int dotSize;

    public final int offscreenPageLimit = 1;
    public long autoScrollInterval = 5000L;
    public boolean autoScrolling = false;


    public ImgViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ImgViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgViewPager(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new WeakHandler(this, Looper.getMainLooper());
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.d2, this);
        viewPager = findViewById(R.id.Pf);
        dotContainer = findViewById(R.id.Of);
    }

    private void initPager() {
        // Setup is skipped until an adapter with at least one page is set, so dots and the start
        // page stay untouched before then.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        if (showDots) {
            dotContainer.setVisibility(VISIBLE);
            initDots();
        } else {
            dotContainer.setVisibility(GONE);
        }

        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setPageMargin(pageMargin);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (showDots && dotContainer.getChildCount() > 0) {
                    for (int i = 0; i < dotContainer.getChildCount(); i++) {
                        View child = dotContainer.getChildAt(i);
                        if (child instanceof ImgDotView) {
                            ((ImgDotView) child).setSelectStatus(false);
                        }
                    }
                    // The virtual position is folded onto a dot index, e.g. position 1500 with 3
                    // images selects dot 1500 % 3 = 0.
                    View child = dotContainer.getChildAt(position % adapter.getRealCount());
                    if (child instanceof ImgDotView) {
                        ((ImgDotView) child).setSelectStatus(true);
                    }
                }
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starting mid-range lets the user swipe both ways: 3 images give 3000 pages, so the pager
        // opens at 1500, which shows image 0; a single image opens at page 0.
        currentPosition = adapter.getCount() / 2;
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Contexts that are not a BaseActivity count as active, so the timer turns pages for them
     * regardless of lifecycle.
     */
    private boolean isActivityActive() {
        if (getContext() instanceof BaseActivity) {
            return ((BaseActivity) getContext()).isResumed();
        }
        return true;
    }

    private void initDots() {
        int padding = DisplayUtils.dpToPx(8f);
        dotContainer.removeAllViews();
        for (int index = 0; index < adapter.getRealCount(); index++) {
            ImgDotView dot = new ImgDotView(context);
            dot.setSelectStatus(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only dots after the first get the 8dp left margin, so spacing sits between dots, not
            // before the row.
            if(index != 0){
                params.leftMargin = padding;
            }
            dot.setLayoutParams(params);
            dotContainer.addView(dot);
        }
        // One image means no swiping, so the lone dot is hidden while still keeping its space.
        if (adapter.getRealCount() == 1) {
            dotContainer.setVisibility(INVISIBLE);
        }
    }

    public void stopAutoScroll(){
        // Removes the queued tick only; autoScrolling is left true.
        handler.removeMessages(1);
    }

    public void startAutoScroll(long startDelay){
        autoScrolling = true;
        // The start delay also becomes the interval between every later page turn.
        this.autoScrollInterval = startDelay;
        handler.sendEmptyMessageDelayed(1, this.autoScrollInterval);
    }

    public void setShowDots(boolean showDots) {
        this.showDots = showDots;
    }

    public void setAdapter(ImgPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        initPager();
    }

    public void setDotOnRight(int padding) {
        if (dotContainer != null) {
            dotContainer.setGravity(Gravity.END);
            // The cast requires the dot container's layout params to be RelativeLayout params, so
            // its parent in the inflated layout must be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotContainer.getLayoutParams();
            params.setMarginEnd(padding);
            dotContainer.setLayoutParams(params);
        }
    }

    public void setDotMarginBottom(int bottomMargin) {
        if (dotContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotContainer.getLayoutParams();
            params.bottomMargin = bottomMargin;
            dotContainer.setLayoutParams(params);
        }
    }

    public void setDotSize(float px) {
        this.dotSize = (int) px;
    }

    public void setDotDrawable(int dotDrawable) {
        this.dotDrawable = dotDrawable;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the queued tick so the timer stops turning pages once the view leaves the
        // window.
        stopAutoScroll();
    }

    @Override
    public void handleMessage(Message msg) {
        // Clears any extra queued tick first, e.g. after startAutoScroll was called twice, so one
        // message remains after rescheduling.
        handler.removeMessages(1);
        if (isActivityActive()) {
            // Moves one page forward until the last virtual page, then jumps to page 0; e.g. with
            // 3000 pages, page 2999 is followed by 0. When the activity is not resumed the page
            // stays put but the timer keeps running.
            if (currentPosition + 1 < adapter.getCount()) {
                viewPager.setCurrentItem(++currentPosition);
            } else {
                // 重置当前滚动到的页面
                currentPosition = 0;
                viewPager.setCurrentItem(currentPosition);
            }
        }

        if (autoScrolling){
            handler.sendEmptyMessageDelayed(1, autoScrollInterval);
        }
    }
}
