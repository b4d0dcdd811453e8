package com.melrilia.module_video.viewpagerlayoutmanager

/**
 * Page events of [ViewPagerLayoutManager].
 */
interface OnViewPagerListener {
    /** The first layout is done: the first page is on screen. */
    fun onInitComplete()

    /** A page left the screen; isNext when the list moved on to a later page. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** A page settled on screen; isBottom when it is the last one. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
