// Stand-in for SmartRefreshLayout 1.x (not served here): holds its content and an optional RefreshHeader child, runs the refresh and load-more listeners on a pull or an auto call, and ends them on finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Children are found by type on each call: the first RefreshHeader child is the header and the
 * first other child is the content. A release after a drag beyond the touch slop starts a refresh
 * or load-more, where the library needs the header or footer pulled past its trigger height; the
 * auto calls post the start to the next frame.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = header();
        if (header != null) {
            header.setVisibility(GONE);
            header.bringToFront();
        }
    }

    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) return getChildAt(i);
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) return getChildAt(i);
        }
        return null;
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pull(float dy) {
        if (refreshing || loading) return 0;
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -touchSlop && enableLoadMore && !noMore && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event.getY() - downY);
            if (pull > 0) startRefresh();
            if (pull < 0) startLoadMore();
        }
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        View header = header();
        if (header != null) {
            header.setVisibility(VISIBLE);
            ((RefreshHeader) header).onStartAnimator(this, header.getHeight(), header.getHeight());
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        post(() -> {
            if (refreshing) startRefresh();
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMore || refreshing || loading) return false;
        loading = true;
        post(() -> {
            if (loading) startLoadMore();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            View header = header();
            if (header != null) {
                ((RefreshHeader) header).onFinish(this, success);
                // The delay that onFinish returns is ignored and the header hides at once; the
                // library waits that long first.
                header.setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMore(boolean noMore) {
        this.noMore = noMore;
        return this;
    }

    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    /** The stand-in draws no over-scroll bounce, so there is nothing to switch. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }
}
