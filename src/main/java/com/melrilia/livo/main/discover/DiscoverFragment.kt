/*
 * Runs the Discover tab: a ViewPager of user-list child pages, a banner carousel above it, and
 * server announcements laid over the content while the tab is active. The view model feeds banners
 * through LiveData and extra tabs through a flow, which appendTabs adds after the local tabs.
 * Being shown and resumed versus hidden or paused goes through updateActiveState, which sets child
 * lifecycles, announcement registration and tab fetching. A request to open the video tab can
 * arrive before that tab exists, so pendingLate stores it until appendTabs can run it.
 */
package com.melrilia.livo.main.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.announcement.AnnouncementGrade
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.announcement.IAnnouncementListener
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.utils.AnnouncementSource
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.databinding.FragmentMainDiscoverBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.discover.adapter.DiscoverUserBannerAdapter
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.discover.bean.UserListTabBean
import com.melrilia.livo.main.discover.vm.UserListViewModel
import com.melrilia.livo.main.search.SearchActivity
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import kotlinx.coroutines.delay

/**
 * 发现页
 **/
class DiscoverFragment : BaseFragment(), IRefresh, IScrollVertically {
  /**
   * Created in initView, which onViewCreated calls before setupTabs, so the tab code can rely on
   * it being set.
   */
  private var pagerAdapter: BasePagerAdapter? = null
  /**
   * Cleared in onDestroyView, so every use is null-guarded and does nothing once the view is gone.
   */
  private var binding: FragmentMainDiscoverBinding? = null
  private var viewModel: UserListViewModel? = null
  /**
   * Set only when scrollToVideoTab(true) runs with fewer than three tabs; appendTabs clears it and
   * runs the scroll again.
   */
  private var pendingLate = false

  /**
   * Index-aligned with tabFragments: setupTabs resets both and appendTabs adds to both, one entry
   * each per tab.
   */
  private val tabTitles = mutableListOf<String>()
  private val tabFragments = mutableListOf<Fragment>()

  companion object {
    const val TAG = "DiscoverFragment"

    fun newInstance(): DiscoverFragment {
      return DiscoverFragment().apply {
        arguments = Bundle()
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentMainDiscoverBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    updateActiveState(!hidden)
  }

  /**
   * Order matters: the view model must exist before observing it, initView creates the adapter
   * used by setupTabs, and the active state is set before banners reload.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider(this)[UserListViewModel::class.java]
    initView()
    observeViewModel()
    refreshTabs()
    setupTabs()
    registerLifecycleObserver()
    reloadData()
  }

  private fun initView() {
    val layoutParams = binding?.vTopPlaceholder?.layoutParams
    // Makes the placeholder as tall as the status bar so the content below it starts under the
    // status bar.
    layoutParams?.height = ImmersionBar.getStatusBarHeight(this)
    binding?.vTopPlaceholder?.layoutParams = layoutParams
    pagerAdapter = BasePagerAdapter(childFragmentManager)
    binding?.searchIV?.let { setViewVisible(it, true) }
    binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        // The pager icon follows the selected page: a page that is not ICanScrollVertically, or
        // whose canScroll is false, shows the big image.
        val fragment = pagerAdapter?.fragments?.get(position)
        setScrollEnabled((fragment as? ICanScrollVertically)?.canScroll() ?: false)

        // Analytics only; positions above 2 log no tab-name event.
        if (position == 2) {
          EventAgentWrapper.trackEventPairs("video_tab_click")
        }
        if (position == 0) {
          EventAgentWrapper.trackEventPairs("find_recomand_expo")
        }

        when (position) {
          0 -> {
            EventAgentWrapper.trackEventPairs(
              "first_tab_click", "tab_name" to "Discover_Recommend"
            )
          }

          1 -> {
            EventAgentWrapper.trackEventPairs(
              "first_tab_click", "tab_name" to "Discover_Newbie"
            )
          }

          2 -> {
            EventAgentWrapper.trackEventPairs(
              "first_tab_click", "tab_name" to "Discover_Video"
            )
          }
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
      }

    })

    binding?.searchIV?.setOnSingleClickListener {
      SearchActivity.start(context)
    }
  }

  private fun observeViewModel() {
    viewModel?.bannerLiveData?.apply {
      // A success result fills the carousel; a failed result hides the banner card.
      observe(viewLifecycleOwner) { result ->
        if (result.isSuccess) {
          applyBanners(result.getOrThrow())
        }
        result.exceptionOrNull()?.let {
          hideBannerCard()
        }
      }
    }
    viewModel?.loadBanner()
    // Each tab list emitted by the view model's flow goes to appendTabs; nothing is collected if
    // the view model is missing.
    launchRequest({
      val safeViewModel = viewModel ?: return@launchRequest
      safeViewModel.tabs?.collect { tabData ->
        appendTabs(tabData)
      }
    })
  }

  private fun registerLifecycleObserver() {
    updateActiveState(true) // 初始化时直接设置激活状态
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onResume(owner: LifecycleOwner) {
        // Posted to the view's queue, so the fragment's visibility is read after the current
        // frame's work, not during resume.
        view?.post { updateActiveState(isVisible) }
      }

      override fun onPause(owner: LifecycleOwner) {
        updateActiveState(false)
      }

      // Runs when the view lifecycle is destroyed, so the singleton manager keeps no listener tied
      // to a dead view.
      override fun onDestroy(owner: LifecycleOwner) {
        ServerAnnouncementManager.instance.removeListener(announcementListener)
      }
    })

  }

  private fun refreshTabs() {
    setupTabs()
  }

  /**
   * Rebuilds tabs from scratch: one default tab for everyone, plus a single-type tab for male
   * users, so a male user starts with 2 tabs. Later server tabs come only from appendTabs.
   */
  private fun setupTabs() {
    val tab = binding ?: return

    tabFragments.clear()
    tabTitles.clear()

    tabTitles.add(StringUtils.getStringRes(R.string.md_discover_recend))
    tabFragments.add(UserListFragment.newInstance(UserListFragment.TYPE_DEFAULT))
    if (BizUtils.isMale()) {
      tabTitles.add(StringUtils.getStringRes(R.string.m_discover_recend))
      tabFragments.add(UserListFragment.newInstance(UserListFragment.TYPE_SINGLE))
    }

    pagerAdapter?.titles = tabTitles
    pagerAdapter?.fragments = tabFragments
    tab.viewPager.adapter = pagerAdapter
    tab.tabLayout.setViewPager(tab.viewPager)
    tab.tabLayout.setOnTabClickListener {
      onTabClick(it)
    }
    // Keeps every page alive off screen, so switching tabs does not recreate the child fragments.
    tab.viewPager.offscreenPageLimit = tabFragments.size

    try {
      tab.viewPager.setCurrentItem(0, false)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun onTabClick(position: Int) {

  }

  /**
   * Active turns on tab fetching, sets the announcement grade to LEVE_HOME and registers the
   * listener. Removing it first keeps it registered at most once. Inactive sets the grade to
   * LEVE_0 and removes the listener.
   */
  private fun updateActiveState(isActive: Boolean) {
    updateFragmentLifecycle(isActive)
    if (isActive) {
      fetchMoreTabs()
    }
    // 更新广播管理器的等级
    if (isActive) {
      ServerAnnouncementManager.instance
        .updateGrade(AnnouncementGrade.LEVE_HOME, AnnouncementGrade.LEVE_HOME)
      ServerAnnouncementManager.instance
        .removeListener(announcementListener) // 避免重复添加
      ServerAnnouncementManager.instance.addListener(announcementListener)
    } else {
      ServerAnnouncementManager.instance
        .updateGrade(AnnouncementGrade.LEVE_0, AnnouncementGrade.LEVE_HOME)
      ServerAnnouncementManager.instance.removeListener(announcementListener)
    }
  }

  /**
   * Only the current page may reach RESUMED while active; all others are capped at STARTED.
   * Example: currentItem 1 and active gives page 1 RESUMED, pages 0 and 2 STARTED.
   * commitAllowingStateLoss lets this run even after state has been saved.
   */
  private fun updateFragmentLifecycle(isActive: Boolean) {
    val tabBinding = binding ?: return
    val currentItem = tabBinding.viewPager.currentItem
    tabFragments.forEachIndexed { index, fragment ->
      val maxState = if (index == currentItem && isActive) {
        Lifecycle.State.RESUMED
      } else {
        Lifecycle.State.STARTED
      }
      if (fragment.isAdded) {
        childFragmentManager.beginTransaction().setMaxLifecycle(fragment, maxState)
          .commitAllowingStateLoss()
      }
    }
  }
  /**************************************** 下拉刷新 start **********************************************/

  override fun onRetry() {
    // A retry rebuilds the local tabs.
    super.onRetry()
    refreshTabs()
  }

  override fun startRefresh() {
    // Refresh starts only on the visible page, while finishRefresh below reaches every page that
    // implements IRefresh.
    binding?.viewPager?.currentItem?.let {
      (tabFragments.getOrNull(it) as? IRefresh)?.startRefresh()
    }
  }

  override fun finishRefresh() {
    tabFragments.forEach { fragment ->
      (fragment as? IRefresh)?.finishRefresh()
    }
  }

  /**************************************** 下拉刷新 end **********************************************/

  private val announcementListener = object : IAnnouncementListener {
    // Suspends for as long as the announcement is shown, so this call returns only after the view
    // is removed plus a 500 ms gap.
    override suspend fun onAnnouncement(msg: AnnouncementMessage) {
      displayAnnouncement(msg)
    }
  }

  private suspend fun displayAnnouncement(msg: AnnouncementMessage) {
    val context = context ?: return
    val view = AnnouncementUtils.createAnnouncementView(context, msg, source = AnnouncementSource.Chat()
    ) {
      it.clickEventAgentWrapper("1")
      false
    }
    // If the binding is gone, the built view is never added and the call returns at once.
    val container = binding?.flContent ?: return

    if (view != null) {
      msg.eventAgentWrapper("1")
      AnnouncementUtils.addViewWithAnimation(container, view)
      // The view stays up for playTime; for example, a playTime of 3000 keeps it about 3 s before
      // the exit animation and the 500 ms pause.
      delay(msg.playTime)
      AnnouncementUtils.removeViewWithObjectAnimator(container, view)

      delay(500)
    }
  }

  private fun showBannerCard() {
    binding?.cardBanner?.isVisible = true
  }

  private fun hideBannerCard() {
    binding?.cardBanner?.isGone = true
  }

  /**
   * An empty list hides the card. Otherwise the carousel is rebuilt with the image of each banner
   * in list order, tied to the view lifecycle, with 8 dp indicators and 800 ms page scrolls.
   */
  fun applyBanners(banners: List<BannerBean>) {
    if (banners.isEmpty()) {
      hideBannerCard()
    } else {
      val tab = binding ?: return
      showBannerCard()
      val bannerView = tab.banner

      bannerView
        .setAdapter(DiscoverUserBannerAdapter())
        .setLifecycleRegistry(viewLifecycleOwner.lifecycle)
        .setIndicatorSlideMode(3)
        .setIndicatorSliderGap(8.dpToPxInt())
        .setIndicatorSliderWidth(8.dpToPxInt())
        .setScrollDuration(800)
        .setIndicatorSliderColor(
            ContextCompat.getColor(bannerView.context, R.color.B5),
            ContextCompat.getColor(bannerView.context, R.color.A5)
        )
        .setIndicatorMargin(0, 0, 0, 4.dpToPxInt())
        .setOnPageClickListener { view, position ->
          // 点击跳转
          onBannerClick(banners, view, position)
        }
        .create(banners.map { it.image })
    }
  }

  private fun onBannerClick(banners: List<BannerBean>, view: View, position: Int) {
    // The position indexes the same list whose images built the carousel, so both share one order.
    val banner = banners[position]
    GlobalDispatchManager.dispatchUrl(null, banner.jumpData)
  }

  /**
   * Only swaps the small and big image; the pager itself is not locked.
   */
  override fun setScrollEnabled(canScroll: Boolean) {
    binding?.run {
      if (canScroll) {
        ivSmallImage.visibility = View.VISIBLE
        ivBigImage.visibility = View.GONE
      } else {
        ivSmallImage.visibility = View.GONE
        ivBigImage.visibility = View.VISIBLE
      }
    }
  }

  private fun fetchMoreTabs() {
    // Males start with 2 tabs, so server tabs are requested on each activation until at least one
    // has been appended.
    if (BizUtils.isMale() && tabFragments.size < 3) {
      viewModel?.loadUserTab()
    }
  }

  @OptIn(UnstableApi::class)
  fun scrollToVideoTab(late: Boolean) {
    // The video tab is index 2, so at least 3 tabs are needed. With fewer, a late request is kept
    // in pendingLate and others are dropped.
    if (tabFragments.size < 3) {
      if (late) {
        pendingLate = true
      }
      return
    }
    val binding = binding ?: return
    binding.viewPager.setCurrentItem(2)
    // The 500 ms delay gives the page switch time before the guide is anchored to the third tab's
    // label.
    binding.tabLayout.postDelayed({
      showVideoGuide(binding)
    }, 500)
  }

  private fun showVideoGuide(binding: FragmentMainDiscoverBinding) {
    // The guide is shown only when the host is MainActivity and the tab strip has a third item.
    val mainActivity = activity as? MainActivity ?: return
    val tabView = binding.tabLayout.getTabItem(2)?.tabName ?: return
    mainActivity.displayVideoGuide(tabView)
  }

  fun reloadData() {
    viewModel?.loadBanner()
  }

  fun appendTabs(tabData: UserListTabBean) {
    // A null list counts as empty, and an empty emission changes nothing.
    val newTabs = tabData.list ?: emptyList()
    val tab = binding ?: return

    if (newTabs.isEmpty()) {
      return
    }

    // Once more than 2 tabs exist, later emissions are not appended again; they only run a pending
    // video-tab scroll.
    if (tabFragments.size > 2) {
      if (pendingLate) {
        pendingLate = false
        scrollToVideoTab(false)
      }
      return
    }

    // Example: a male user with 2 tabs gets 2 server tabs and ends with 4, offscreen limit 4, and
    // a pending scroll can then open index 2.
    newTabs.forEach { tabTemp ->
      tabTitles.add(tabTemp.name ?: "")
      tabFragments.add(
          UserListFragment.newInstance(
              UserListFragment.TYPE_OTHER,
              tabTemp.code
          )
      )
    }

    // Both the pager adapter and the tab strip are told about the change, so the pages and their
    // titles match.
    pagerAdapter?.notifyDataSetChanged()

    tab.tabLayout.notifyDataChanged()

    tab.viewPager.offscreenPageLimit = tabFragments.size
    if (pendingLate) {
      pendingLate = false
      scrollToVideoTab(false)
    }
  }

}
