/*
 * Builds a tabbed pager of party sub-categories from the category handed to newInstance.
 * onViewCreated looks up the loading container, the tab strip and the pager, then creates an
 * adapter on the child fragment manager. If the category has children, setupPager gives the
 * adapter one page and one title per child and binds the pager and the strip. Otherwise the
 * fragment only shows the loading manager's content.
 */
package com.melrilia.livo.main.party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.widget.tabstrip.PartyCategoryPagerSlidingTabStrip
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo
import com.melrilia.livo.biz.feed.data.FeedCategorySubInfo

class PartyCategoryFragment : BaseFragment() {
    private var tabStrip: PartyCategoryPagerSlidingTabStrip? = null
    private var viewPager: ViewPager? = null
    private var adapter: BasePagerAdapter? = null
    /**
     * Set only by newInstance and not stored in the arguments bundle.
     */
    private var category: FeedCategoryInfo? = null

    private fun setupPager(categorySubs: ArrayList<FeedCategorySubInfo>?) {
        if (categorySubs == null) {
            return
        }
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // Titles and fragments are added in the same order, so index i in both lists refers to the
        // same child. A category with three children gives three tabs, each page a
        // PartySubFragment created with 1.
        for (categorySub in categorySubs) {
            val subName = categorySub.cat_name
            titles.add(subName)
            fragments.add(PartySubFragment.newInstance(categorySub, 1))
        }
        adapter?.titles = titles
        adapter?.fragments = fragments
        // The adapter is attached only after its lists are filled, and the strip is bound last, so
        // it reads a pager that already has its pages.
        viewPager?.adapter = adapter
        tabStrip?.setViewPager(viewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.k7, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoadingManager(findView(R.id.T5) as ViewGroup)
        tabStrip =
            findView(R.id.nC) as PartyCategoryPagerSlidingTabStrip?
        viewPager = findView(R.id.L40) as ViewPager?
        adapter = BasePagerAdapter(childFragmentManager)
        // A null category, null children or an empty list all take the else branch, and no pages
        // are built.
        if (category?.children != null && category?.children!!.isNotEmpty()) {
            setupPager(category?.children)
        } else {
            loadingManager.showContent()
        }
    }

    companion object {
        const val TAG = "PartyCategoryFragment"
        fun newInstance(category: FeedCategoryInfo?): PartyCategoryFragment {
            val f = PartyCategoryFragment()
            f.category = category
            f.arguments = Bundle()
            return f
        }
    }
}
