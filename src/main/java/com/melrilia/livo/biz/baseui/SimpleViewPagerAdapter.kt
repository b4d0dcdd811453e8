/*
 * Shows a list of page views in a ViewPager and uses each page's Int position as its key.
 * instantiateItem adds the view and returns that position. isViewFromObject maps the key back to a
 * view, and destroyItem removes the view again. Titles come from a separate list, with an empty
 * string as the fallback.
 */
package com.melrilia.livo.biz.baseui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.melrilia.livo.biz.baseui.views.BasePagerView

/**
 * 简单的ViewPagerAdapter，按位置显示给定的View，并提供对应的Tab标题
 */
class SimpleViewPagerAdapter : PagerAdapter() {

    var viewList : List<BasePagerView>? = null

    var tabTitles: List<String>? = null

    /**
     * Returns null when viewList is unset, or when the position is negative or past the end.
     */
    fun getViewAt(position: Int): View? {
        return if(viewList != null && position >= 0 && position < viewList!!.size) {
            viewList!![position]
        }else null
    }

    /**
     * obj is the position returned by instantiateItem, turned back into an index through its text.
     * For example, 2 becomes "2" and then 2.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === getViewAt(obj.toString().toInt())

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(getViewAt(position))
    }

    override fun getCount(): Int = viewList?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? {
        return if(tabTitles != null && position >= 0 && position < tabTitles!!.size) {
            tabTitles!![position]
        } else ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // When there is no view at this position, nothing is added, but the position is still
        // returned as the key.
        val view = getViewAt(position) ?: return position
        container.addView(view)
        return position
    }
}
