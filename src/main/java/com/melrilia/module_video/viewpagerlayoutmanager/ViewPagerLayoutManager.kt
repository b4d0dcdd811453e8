/*
 * A vertical LinearLayoutManager that pairs itself with a PagerSnapHelper while attached to a
 * RecyclerView, so scrolling settles on one item. It reports onInitComplete after the first layout
 * that has children, onPageRelease whenever a child view detaches, and onPageSelected when
 * scrolling goes idle on a snapped item other than the last one reported.
 */
package com.melrilia.module_video.viewpagerlayoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that moves one full page at a time and reports the page that settles.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = PagerSnapHelper()

    private var listener: OnViewPagerListener? = null

    /**
     * Set once, so later layouts do not repeat onInitComplete.
     */
    private var initCompleted = false

    /**
     * Reset to the first visible item at init, so settling back on that same page reports nothing.
     */
    private var lastPosition = 0

    /** The direction of the last scroll: positive when moving on to later pages. */
    private var drift = 0

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A detach with no scroll yet leaves drift at 0, which counts as moving forward.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Hooked here and undone in onDetachedFromWindow, so a manager moved to another
        // RecyclerView stops listening to the old one.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(childAttachListener)
        snapHelper.attachToRecyclerView(null)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (!initCompleted && childCount > 0) {
            initCompleted = true
            lastPosition = findFirstVisibleItemPosition()
            listener?.onInitComplete()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Recorded before scrolling: a swipe toward later pages gives dy > 0, so pages detached
        // during it are released with isNext true.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // Without a snap view, as in an empty list, there is no page to select.
        val snapView = snapHelper.findSnapView(this) ?: return
        val position = getPosition(snapView)
        if (position != lastPosition) {
            lastPosition = position
            // isBottom: with 5 items, settling on position 4 passes true.
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }
}
