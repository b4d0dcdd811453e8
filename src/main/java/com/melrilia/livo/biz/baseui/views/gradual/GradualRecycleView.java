/*
 * A vertical list that lays out from the bottom and keeps an autoScroll flag recording whether the
 * user is following the newest item. A scroll listener switches the flag on when the list reaches
 * the end and off when the list is paused or dragged upward past a small threshold. A paused mode,
 * set by setPaused or setPausedSafeTips, blocks drag moves and, on unpause, jumps back to the last
 * item. Touch handling asks an optional ScrollController to disallow or allow interception for the
 * length of a gesture, and an optional OnScrollToEndListener is told when the list is at its end
 * and when a touch ends.
 */
package com.melrilia.livo.biz.baseui.views.gradual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.baseui.widget.CustomLinearManager;
import com.melrilia.livo.biz.baseui.widget.ScrollController;

public class GradualRecycleView extends RecyclerView {

    /**
     * While true, drag moves are swallowed in dispatchTouchEvent and any scroll clears autoScroll.
     */
    public boolean paused = false;

    public boolean autoScroll = false;

    /**
     * Set only by setPausedSafeTips when pausing. While paused, any scroll sends the list back to
     * position 0.
     */
    public boolean safeTips = false;

    public CustomLinearManager layoutManager;

    /**
     * Negative px value set in init: -4dp converted by DisplayUtils.dpToPx.
     */
    public int scrollThreshold;

    public ScrollController scrollController;

    public GradualRecycleView(Context context) {
        super(context);
        init();
    }


    public GradualRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradualRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Static accessors that read and write the enclosing view's fields from inside the anonymous
     * scroll listener.
     */
    public static boolean isViewPaused(GradualRecycleView view) {
        return view.paused;
    }

    public static boolean setAutoScrollState(GradualRecycleView view, boolean autoScroll) {
        view.autoScroll = autoScroll;
        // Returns the value it was given, not the previous state.
        return autoScroll;
    }

    public static boolean isViewSafeTips(GradualRecycleView view) {
        return view.safeTips;
    }

    public static OnScrollToEndListener getScrollToEndListener(GradualRecycleView view) {
        return view.scrollToEndListener;
    }

    public static int getScrollThreshold(GradualRecycleView view) {
        return view.scrollThreshold;
    }

    public interface OnScrollToEndListener {
        /**
         * 当列表滚动条置底状态改变
         */
        void onAtEndChanged(boolean atEnd);

        /**
         * 当用户手指松开列表
         */
        void onTouchEnd();
    }

    public OnScrollToEndListener scrollToEndListener;


    /**
     * Created at field initialisation, which happens before init runs in each constructor, so init
     * can register it.
     */
    public OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //滑动时如果列表暂停，取消自动滚动，安全提示状态下移动到开始
            if (isViewPaused(GradualRecycleView.this)) {
                // While paused, any scroll ends auto-scroll. With safeTips set, the list is also
                // snapped back to the first item.
                setAutoScrollState(GradualRecycleView.this, false);
                if (isViewSafeTips(GradualRecycleView.this)) {
                    scrollToPosition(0);
                }
            } else if (GradualRecycleView.this.isAtEnd(recyclerView)) {
                //列表置底，开启自动滚动
                setAutoScrollState(GradualRecycleView.this, true);
                // The listener is notified only on the transition to the end. Leaving the end
                // through the branch below does not call onAtEndChanged(false).
                if (getScrollToEndListener(GradualRecycleView.this) != null) {
                    getScrollToEndListener(GradualRecycleView.this).onAtEndChanged(true);
                }
            } else if (dy < getScrollThreshold(GradualRecycleView.this)) {
                //向上滚动超过阈值时停止自动滚动
                setAutoScrollState(GradualRecycleView.this, false);
            }
        }
    };


    private void init() {
        layoutManager = new CustomLinearManager(getContext());
        //设置从底部开始布局
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        scrollThreshold = -DisplayUtils.dpToPx(4.0F);
        setItemAnimator(new NoAlphaItemAnimator());
        //取消滑动监听
        removeOnScrollListener(scrollListener);
        //添加滑动监听
        addOnScrollListener(scrollListener);
        //开启自动滚动
        resumeScroll();
    }

    /**
     * 列表触摸监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Compares the raw action, so only the four plain actions below reach their cases.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollController != null) {
                    // For the length of the gesture, the controller is told to stop scrolling and
                    // not to intercept, so the drag goes to this list.
                    scrollController.setScrollEnabled(false);
                    scrollController.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (paused) {
                    // Returning true without calling super consumes the move, so a paused list
                    // cannot be dragged. Down and up still pass through.
                    return true;
                }
                if (scrollController != null) {
                    scrollController.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (scrollController != null) {
                    // On release the controller gets back its scrolling and interception, and then
                    // the listener hears that the touch ended.
                    scrollController.setScrollEnabled(true);
                    scrollController.requestDisallowInterceptTouchEvent(false);
                }
                if (scrollToEndListener != null) {
                    scrollToEndListener.onTouchEnd();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (scrollController != null) {
                    scrollController.setScrollEnabled(true);
                    scrollController.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }


    public boolean isPaused() {
        return paused;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }


    /**
     * 判断列表滚动条是否置底
     */
    public boolean isAtEnd(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list is at the end when the visible extent plus the scrolled offset reaches the
        // total range. Example: range 3000, extent 1000 and offset 2000 gives true. A null list
        // gives false.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }


    /**
     * It is final, so the call from init during construction cannot reach a subclass override. It
     * sets autoScroll and reports onAtEndChanged(true) to any listener.
     */
    public final void resumeScroll() {
        setAutoScroll(true);
        if (scrollToEndListener != null) {
            scrollToEndListener.onAtEndChanged(true);
        }
    }


    /**
     * 是否拦截当前触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollController != null) {
            // Runs only when a controller is set. It mirrors the requests of dispatchTouchEvent
            // without changing the scroll state, and it leaves the intercept decision to
            // RecyclerView.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollController != null) {
                        scrollController.requestDisallowInterceptTouchEvent(true);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (scrollController != null) {
                        scrollController.requestDisallowInterceptTouchEvent(true);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (scrollController != null) {
                        scrollController.requestDisallowInterceptTouchEvent(false);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (scrollController != null) {
                        scrollController.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置RecyclerView 滚动控制器
     */
    public void setScrollController(ScrollController scrollController) {
        this.scrollController = scrollController;
    }


    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }


    public void setOnScrollToEndListener(OnScrollToEndListener scrollToEndListener) {
        this.scrollToEndListener = scrollToEndListener;
    }

    /**
     * 设置列表状态
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Pausing clears safeTips, so a scroll while paused only ends auto-scroll. The listener is
        // still told onAtEndChanged(true).
        if (paused) {
            safeTips = false;
            if (scrollToEndListener != null) {
                scrollToEndListener.onAtEndChanged(true);
            }
        } else {
            safeTips = false;
            // Unpausing turns auto-scroll back on, notifies the listener, and then jumps to the
            // last adapter position.
            resumeScroll();
            //获取列表Adapter
            Adapter adapter = getAdapter();
            //Adapter不为空，则移动到底部
            if (adapter != null) {
                scrollToPosition(adapter.getItemCount() - 1);
            }

        }
    }

    /**
     * 设置列表状态
     */
    public void setPausedSafeTips(boolean paused) {
        // Same as setPaused, except that pausing sets safeTips. The scroll listener then returns
        // the list to position 0 on each scroll while paused.
        this.paused = paused;
        if (paused) {
            safeTips = true;
            if (scrollToEndListener != null) {
                scrollToEndListener.onAtEndChanged(true);
            }
        } else {
            safeTips = false;
            resumeScroll();
            //获取列表Adapter
            Adapter adapter = getAdapter();
            //Adapter不为空，则移动到底部
            if (adapter != null) {
                scrollToPosition(adapter.getItemCount() - 1);
            }

        }
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        // Goes straight to the layout manager created in init, so it can undo the bottom-stacking
        // set there.
        layoutManager.setStackFromEnd(stackFromEnd);
    }


}
