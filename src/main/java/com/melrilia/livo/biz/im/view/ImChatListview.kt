/*
 * Combines a SmartRefreshLayout and a RecyclerView, found in the inflated layout, into one chat
 * list view. Until onLayoutInflated has found those views, the setters reach no widget, although
 * setAdapter and setLayoutManager still store their argument. The scroll and visible-position
 * queries read those stored references rather than the recycler's own. Touch, scroll and
 * visibility events are forwarded to chatListCallback. Refresh and load-more gestures reach
 * refreshListener through two private handlers.
 */
package com.melrilia.livo.biz.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.im.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ImChatListview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr) {
    private var refreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null
    /**
     * The setters keep this field and adapter in step with the recycler; isAtBottom, the position
     * getters and scrollListToLast depend on both.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    var chatListCallback: ChatListCallback? = null

    /**
     * onRefresh has an empty default, so an implementer must supply only onLoadMore.
     */
    interface RefreshListener {
        fun onRefresh() {}
        fun onLoadMore()
    }

    private var refreshListener: RefreshListener? = null

    /**
     * onTouchUp is the only method an implementer must provide.
     */
    interface ChatListCallback {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        fun onChildVisibilityChanged(recyclerView: RecyclerView?, changedView: View, visibility: Int) {}
        fun onTouchUp()
    }

    /**
     * Posting defers the scroll until after work already queued on the UI thread.
     */
    fun scrollToBottom() {
        post {
            scrollListToLast()
        }
    }

    /**
     * The fixed 50 ms delay gives a little more time before scrolling than a plain post.
     */
    fun scrollToBottomDelayed() {
        postDelayed({
            scrollListToLast()
        }, 50L)
    }

    /**
     * Targets itemCount - 1 of the stored adapter, so 30 items scroll to position 29.
     */
    private fun scrollListToLast() {
        layoutManager?.scrollToPosition((adapter?.itemCount ?: 0) - 1)
    }

    /**
     * Unlike scrollListToLast, this reads the adapter currently set on the recycler and returns
     * early when the recycler or its adapter is null.
     */
    fun scrollToLastItem() {
        val lastIndex = recyclerView?.adapter?.itemCount?.minus(1) ?: return
        layoutManager?.scrollToPosition(lastIndex)
    }

    /**
     * With 20 items and position 19 visible last, the check is true. With an empty adapter,
     * itemCount - 1 is -1, which equals the NO_POSITION value the layout manager reports, so an
     * empty list also counts as at the bottom.
     */
    fun isAtBottom(): Boolean {
        return adapter != null && layoutManager != null &&
                adapter!!.itemCount - 1 == getLastVisiblePosition()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        chatListCallback?.onChildVisibilityChanged(recyclerView, changedView, visibility)
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches call the same method. A null
     * manager gives -1.
     */
    fun getFirstVisiblePosition(): Int {
        return when (val lm = layoutManager ?: return -1) {
            is GridLayoutManager -> {
                lm.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lm.findFirstVisibleItemPosition()
            }
            else -> {
                // Any other manager type throws when BizUtils.isFeatureDisabled() is true, and
                // returns -1 otherwise.
                if (BizUtils.isFeatureDisabled()) {
                    throw RuntimeException("not support layoutmanager")
                } else -1
            }
        }
    }

    fun getLastVisiblePosition(): Int {
        return when (val lm = layoutManager ?: return -1) {
            is GridLayoutManager -> {
                lm.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lm.findLastVisibleItemPosition()
            }
            else -> {
                if (BizUtils.isFeatureDisabled()) {
                    throw RuntimeException("not support layoutmanager")
                } else -1
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.i0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutInflated() {
        // Load-more starts disabled and stays off until setLoadMoreEnabled(true) is called.
        refreshLayout = findViewById(R.id.al)
        refreshLayout?.setEnableLoadMore(false)
        recyclerView = findViewById(R.id.Zk)

        // Returning false leaves the event unconsumed, so the recycler still scrolls normally.
        recyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                if (event.action == MotionEvent.ACTION_UP) {
                    chatListCallback?.onTouchUp()
                }
                return false
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                chatListCallback?.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // onTouchUp fires both when a drag starts and on ACTION_UP.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatListCallback?.onTouchUp()
                }
            }
        })
    }

    /**
     * A null argument is ignored and the previous adapter is kept. If the recycler has not been
     * found yet, the adapter is stored but not attached.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        adapter ?: return
        recyclerView?.adapter = adapter
        this.adapter = adapter
    }

    fun setLayoutManager(layoutMgr: RecyclerView.LayoutManager?) {
        layoutMgr ?: return
        recyclerView?.layoutManager = layoutMgr
        layoutManager = layoutMgr
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }

    /**
     * true starts the layout's load-more state through autoLoadMore; false ends it.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        if (loadingMore) {
            refreshLayout?.autoLoadMore()
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }

    /**
     * The handlers are crossed: a pull-to-refresh gesture calls handleLoadMore and so onLoadMore,
     * while a load-more gesture calls handleRefresh and so onRefresh.
     */
    fun setRefreshListener(listener: RefreshListener?) {
        refreshListener = listener
        refreshLayout?.apply {
            setOnRefreshListener(this@ImChatListview::handleLoadMore)
            setOnLoadMoreListener(this@ImChatListview::handleRefresh)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            refreshLayout?.autoRefresh()
        } else {
            refreshLayout?.finishRefresh()
        }
    }

    fun addItemDecoration(decoration: GridItemDecoration?) {
        decoration ?: return
        recyclerView?.addItemDecoration(decoration)
    }

    fun stopScroll() = recyclerView?.stopScroll()

    /**
     * Calls the focus handler directly; the real window focus is unchanged.
     */
    fun dispatchFocusLost() {
        onWindowFocusChanged(false)
    }

    private fun handleLoadMore(refreshLayout: RefreshLayout) {
        refreshListener?.onLoadMore()
    }

    private fun handleRefresh(refreshLayout: RefreshLayout) {
        refreshListener?.onRefresh()
    }
}
