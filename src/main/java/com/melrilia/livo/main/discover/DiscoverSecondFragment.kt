/*
 * Shows a discover page with an optional image banner, two tab bars (one inside the collapsing app
 * bar, one pinned above the pager) and a ViewPager2 of user list child fragments. The banner
 * result from the view model picks the layout. A non-empty list shows the banner and inline tabs,
 * while an empty list or a failure shows only the pinned tabs. Tab taps, page swipes and the first
 * setup all go through onFirstTabSelected or onSecondTabSelected, so both tab bars are styled
 * alike. The app bar offset sets the tab backgrounds and is passed up to the parent, while refresh
 * and scroll queries go down to the child pages.
 */
package com.melrilia.livo.main.discover

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.databinding.FragmentMainDiscoverSecondBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.main.discover.adapter.DiscoverUserBannerAdapter
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.discover.vm.UserListViewModel
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically

import kotlin.math.abs

class DiscoverSecondFragment : BaseFragment(), ICanScrollVertically, IRefresh, IScrollVertically {

    /**
     * Holds a value only between onCreateView and onDestroyView, so every helper below checks it
     * for null before touching views.
     */
    private var binding: FragmentMainDiscoverSecondBinding? = null
    /**
     * Index matches the pager position. It is rebuilt in initView and has a second entry only for
     * male users.
     */
    private val fragments = mutableListOf<Fragment>()
    private var viewModel: UserListViewModel? = null

    companion object {
        fun create() = DiscoverSecondFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainDiscoverSecondBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment rather than its view, so the same view model is reused when the
        // view is recreated.
        viewModel = ViewModelProvider(this)[UserListViewModel::class.java]
        initView()
        // Requests the banner again each time the view is created.
        observeBanners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks, such as a late banner result or an app bar offset, then stop at the
        // null checks.
        binding = null
    }

    private fun observeBanners() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A success
        // goes to showBanners and a failure switches to the pinned tab layout.
        viewModel?.bannerLiveData?.observe(viewLifecycleOwner) { result ->
            result.onSuccess(::showBanners)
            // Banner请求失败，隐藏Banner和TabBar
            result.onFailure { showStickyTab() }
        }
        viewModel?.loadBanner()
    }

    // 设置Banner
    private fun showBanners(bannerBeans: List<BannerBean>) {
        // An empty banner list gets the same layout as a failed request.
        if (bannerBeans.isEmpty()) {
            return showStickyTab()
        }
        val binding = binding ?: return
        // Makes the banner card and inline tabs visible before the banner is configured.
        showBannerTabs()
        binding.banner.apply {
            setAdapter(DiscoverUserBannerAdapter())
            // Tied to the view's lifecycle, not the fragment's.
            registerLifecycleObserver(viewLifecycleOwner.lifecycle)
            setIndicatorSlideMode(3)
            // Gap, width and bottom margin are given in dp and converted to pixels.
            setIndicatorSliderGap(8.dpToPxInt())
            setIndicatorSliderWidth(8.dpToPxInt())
            setScrollDuration(800)
            setIndicatorSliderColor(
                ContextCompat.getColor(this.context, R.color.B5),
                ContextCompat.getColor(this.context, R.color.A5)
            )
            setIndicatorMargin(0, 0, 0, 4.dpToPxInt())
            // position indexes the bannerBeans list captured in this call, whose order matches the
            // image list passed to create below.
            setOnPageClickListener { _, position ->
                // Banner点击回调
                GlobalDispatchManager.dispatchUrl(null, bannerBeans[position].jumpData)
            }
            // Called after all the setters, with one image per bean in list order.
            create(bannerBeans.map { it.image })
        }
    }

    /**
     * Fonts are looked up on every access and are null while the fragment has no context.
     */
    private val typefaceBold: Typeface?
        get() {
            val context = context ?: return null
            return ResourcesCompat.getFont(context, R.font.g)
        }
    private val typefaceNormal: Typeface?
        get() {
            val context = context ?: return null
            return ResourcesCompat.getFont(context, R.font.e)
        }

    // 展示吸顶tab
    private fun showStickyTab() {
        val binding = binding ?: return
        // 隐藏Banner+Tab
        binding.cardBanner.isVisible = false
        binding.clTab.isVisible = false

        // 展示吸顶TabBar
        binding.clTabStick.isVisible = true
        // The cast requires the pager's parent to be a CoordinatorLayout, or it throws.
        val layoutParams =
            binding.viewPager2.layoutParams as CoordinatorLayout.LayoutParams
        // Moves the pager 40dp down while only the pinned tabs show. showBannerTabs sets the
        // margin back to 0.
        layoutParams.topMargin = 40.dpToPxInt()
        binding.viewPager2.layoutParams = layoutParams
    }

    // 展示Banner+TabBar
    private fun showBannerTabs() {
        val binding = binding ?: return
        binding.cardBanner.isVisible = true
        binding.clTab.isVisible = true
        binding.clTabStick.isVisible = false
        val layoutParams =
            binding.viewPager2.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.topMargin = 0.dpToPxInt()
        binding.viewPager2.layoutParams = layoutParams
    }

    private fun initView() {
        val binding = binding ?: return
        fragments.clear()
        // FragmentStateAdapter tags its pages "f" plus the item id, which by default is the
        // position. Looking up "f0" and "f1" reuses children that were restored after recreation
        // instead of adding duplicates.
        fragments.add(childFragmentManager.findFragmentByTag("f0") ?: UserListFragment.newInstance(UserListFragment.TYPE_DEFAULT))
        // Non-male users get a single page and a hidden second tab.
        if (BizUtils.isMale()) {
            fragments.add(childFragmentManager.findFragmentByTag("f1") ?: UserListFragment.newInstance(UserListFragment.TYPE_SINGLE))
            binding.tvTab2.isVisible = true
        } else {
            binding.tvTab2.isVisible = false
        }
        // createFragment returns the instances held in fragments rather than new ones.
        binding.viewPager2.adapter = ViewPagerAdapter(this, fragments)
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 styles the second tab.
                if (position == 0) onFirstTabSelected()
                else onSecondTabSelected()
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
        // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed. With
        // a range of 300, an offset of -300 sets both backgrounds to true, 0 sets both to false,
        // and -120 sets only the pinned bar to true. If the range is 0, an offset of 0 takes the
        // first branch.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            when {
                abs(verticalOffset) == binding.appBarLayout.totalScrollRange -> { //完全折叠
                    updateStickyTabBackground(true)
                    updateTabBackground(true)
                }

                verticalOffset == 0 -> { //完全展开
                    updateStickyTabBackground(false)
                    updateTabBackground(false)
                }

                else -> {//介于完全折叠与完全展开之间
                    updateStickyTabBackground(true)
                    updateTabBackground(false)
                }
            }
        })
        // Styles the tab at once. The page change that follows fires onPageSelected, which applies
        // the same styling again.
        binding.tvTab1.setOnSingleClickListener {
            onFirstTabSelected()
            binding.viewPager2.setCurrentItem(0, true)
        }
        binding.tvTab2.setOnSingleClickListener {
            onSecondTabSelected()
            binding.viewPager2.setCurrentItem(1, true)
        }
        // Sets the initial state to the first tab.
        onFirstTabSelected()
        binding.viewPager2.setCurrentItem(0, true)
    }

    private fun onFirstTabSelected() {
        val binding = binding ?: return
        // The selected tab uses 17dp and the other 16dp, converted to pixels because the unit is
        // COMPLEX_UNIT_PX.
        binding.tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(17f).toFloat())
        binding.tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
        binding.tvTab1.setTypeface(typefaceBold)
        binding.tvTab2.setTypeface(typefaceNormal)
        // If a color resolves to null because there is no context, the method returns here and
        // leaves the remaining tabs unstyled.
        binding.tvTab1.setTextColor(selectedColor ?: return)
        binding.tvTab2.setTextColor(unselectedColor ?: return)

        binding.tvTab1Stick.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(17f).toFloat())
        binding.tvTab2Stick.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
        binding.tvTab1Stick.setTypeface(typefaceBold)
        binding.tvTab2Stick.setTypeface(typefaceNormal)
        binding.tvTab1Stick.setTextColor(selectedColor ?: return)
        binding.tvTab2Stick.setTextColor(unselectedColor ?: return)
    }

    private fun onSecondTabSelected() {
        val binding = binding ?: return
        // This mirrors onFirstTabSelected with the roles swapped.
        binding.tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(17f).toFloat())
        binding.tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
        binding.tvTab2.setTypeface(typefaceBold)
        binding.tvTab1.setTypeface(typefaceNormal)
        binding.tvTab2.setTextColor(selectedColor ?: return)
        binding.tvTab1.setTextColor(unselectedColor ?: return)

        binding.tvTab2Stick.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(17f).toFloat())
        binding.tvTab1Stick.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
        binding.tvTab2Stick.setTypeface(typefaceBold)
        binding.tvTab1Stick.setTypeface(typefaceNormal)
        binding.tvTab2Stick.setTextColor(selectedColor ?: return)
        binding.tvTab1Stick.setTextColor(unselectedColor ?: return)
    }

    /**
     * Colors are resolved on every access and are null while the fragment is detached.
     */
    val selectedColor: Int? get() = context?.let { ContextCompat.getColor(it, R.color.B2) }
    val unselectedColor: Int? get() = context?.let { ContextCompat.getColor(it, R.color.d6) }

    //更新吸顶Tab的背景
    fun updateStickyTabBackground(canScroll: Boolean) {
        // The return on a missing context also skips the parent call below. A null binding skips
        // only the recolor.
        binding?.let {
            val context = context ?: return
            if (canScroll) {
                it.clTabStick.setBackgroundColor(ContextCompat.getColor(context, R.color.ta))
            } else {
                it.clTabStick.setBackgroundColor(ContextCompat.getColor(context, R.color.Xo))
            }
        }
        (parentFragment as? IScrollVertically)?.setScrollEnabled(canScroll)
    }

    //更新Tab的背景
    fun updateTabBackground(canScroll: Boolean) {
        // The inline tab bar gets the same colors, but this method does not notify the parent.
        val binding = binding ?: return
        val context = context ?: return
        if (canScroll) {
            binding.clTab.setBackgroundColor(ContextCompat.getColor(context, R.color.ta))
        } else {
            binding.clTab.setBackgroundColor(ContextCompat.getColor(context, R.color.Xo))
        }
    }


    class ViewPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size
        /**
         * Returns the stored instance at that position.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    // 由当前页的子Fragment决定是否可以纵向滚动
    override fun canScroll(): Boolean {
        // The current page decides. The result is false when the view is gone or that page does
        // not implement ICanScrollVertically.
        return (binding?.viewPager2?.currentItem?.let {
            fragments[it] as? ICanScrollVertically
        })?.canScroll() ?: false
    }

    override fun finishRefresh() {
        // Finishes refresh on every child that implements IRefresh, not only the visible one.
        for (fragment in fragments) {
            (fragment as? IRefresh)?.finishRefresh()
        }
    }

    override fun setScrollEnabled(canScroll: Boolean) {
        // Restyles the pinned bar and passes the flag on to the parent through
        // updateStickyTabBackground.
        updateStickyTabBackground(canScroll)
    }

    /**
     * Only the banner is fetched again, and the result arrives through the observer in
     * observeBanners.
     */
    fun reloadData() {
        // 重新加载banner
        viewModel?.loadBanner()
    }

    override fun startRefresh() {
        // Only the visible page is refreshed, and getOrNull returns null for a position outside
        // the list.
        binding?.viewPager2?.currentItem?.let {
            (fragments.getOrNull(it) as? IRefresh)?.startRefresh()
        }
    }
}
