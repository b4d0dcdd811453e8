/*
 * Hosts a four-tab friends screen: one IntimacyFragment page followed by three UserFriendsFragment
 * pages. The pages sit in a ViewPager with a sliding tab strip, and the pages and their titles are
 * held in parallel lists built by initTabs. Refresh calls from the parent are passed to the pages
 * that implement IRefresh. The last tab reports back through RefreshFriendsListener, and this
 * fragment then retries the page whose friendsType is 4.
 */
package com.melrilia.livo.main.message.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip
import com.melrilia.livo.databinding.FragmentMainMessageFriendsBinding
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.main.my.friends.inter.RefreshFriendsListener

/**
 * Implements IRefresh so a parent can drive refreshing, and RefreshFriendsListener so the last tab
 * can ask for a sibling tab to reload.
 */
class MessageFriendsFragment : BaseFragment(), RefreshFriendsListener, IRefresh {
    private var binding: FragmentMainMessageFriendsBinding? = null
    private var pagerAdapter: BasePagerAdapter? = null
    private var defaultTabIndex = 0

    /**
     * Kept in step with fragments, so index i in both lists describes the same tab.
     */
    private val titles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainMessageFriendsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsed from BizUtils.getUid() and passed as the third argument to every
        // UserFriendsFragment; it falls back to 0 when the uid is null or not an integer.
        defaultTabIndex = BizUtils.getUid()?.toIntOrNull() ?: 0
        pagerAdapter = BasePagerAdapter(childFragmentManager)

        initTabs()
    }

    override fun startRefresh() {
        // Returns early once the view binding is gone, so there is no pager to read.
        val currentBinding = binding ?: return
        
        val currentItem = currentBinding.vpFragments.currentItem
        // getOrNull returns null for an index with no page, so nothing is refreshed rather than
        // throwing; only the visible page is refreshed.
        val fragment = fragments.getOrNull(currentItem)
        (fragment as? IRefresh)?.startRefresh()
    }

    /**
     * Unlike startRefresh, this reaches every page, including pages not on screen.
     */
    override fun finishRefresh() {
        fragments.forEach { fragment ->
            (fragment as? IRefresh)?.finishRefresh()
        }
    }

    private fun initTabs() {
        val currentBinding = binding ?: return
        // Clearing both lists first means a second call rebuilds four tabs instead of appending
        // four more.
        titles.clear()
        fragments.clear()

        var t = StringUtils.getStringRes(R.string.Mz)
        titles.add(t)
        fragments.add(IntimacyFragment.newInstance())
        t = StringUtils.getStringRes(R.string.Zh)
        titles.add(t)
        fragments.add(
            UserFriendsFragment.newInstance(
                1, 1, defaultTabIndex
            )
        )
        t = StringUtils.getStringRes(R.string.bi)
        titles.add(t)
        fragments.add(
            UserFriendsFragment.newInstance(
                4, 1, defaultTabIndex
            )
        )
        t = StringUtils.getStringRes(R.string.Yh)
        titles.add(t)
        val userFriendsFragment = UserFriendsFragment.newInstance(
            2, 1, defaultTabIndex
        )
        // Only this last tab reports back; its refresh request reaches onFriendsRefresh.
        userFriendsFragment.friendsListener = this
        fragments.add(userFriendsFragment)
        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        // The pager has its adapter, with all four pages, before the tab strip is bound to it.
        currentBinding.vpFragments.adapter = pagerAdapter

        val tabLayout: MainPagerSlidingTabStrip = currentBinding.mTabLayout
        val context = tabLayout.context
        // The custom fonts are skipped when there is no context; the rest of the strip setup still
        // runs.
        if (context != null) {
            tabLayout.setTypeface(ResourcesCompat.getFont(context, R.font.f))
            tabLayout.setTypefaceWithStyle(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        }
        tabLayout.setShowIndicator(false)
        tabLayout.setViewPager(currentBinding.vpFragments)
        currentBinding.vpFragments.currentItem = 0
    }

    companion object {
        fun create(): MessageFriendsFragment = MessageFriendsFragment().apply {
            // Attaches an empty argument bundle, so arguments is non-null from creation.
            arguments = Bundle()
        }
    }

    override fun onFriendsRefresh() {
        fragments.forEach { fragment ->
            if (fragment is UserFriendsFragment && fragment.friendsType == 4) {
                fragment.onRetry()
                return
            }
        }
    }
}
