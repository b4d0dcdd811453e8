/*
 * Hosts the party screen. It asks an activity-scoped PartyVM for categories. When the first
 * category has a first child, it builds three PartySubFragment pages (follow, recommend,
 * friendship) on a ViewPager and opens on the middle one. The loading manager shows loading until
 * the categories flow reports success or error, and retry reloads through the same view model.
 * readyDeferred links tab setup to openRandomRoom, which waits for it and then for the recommend
 * page's own data before entering a random room. Server announcements are on while the fragment is
 * resumed and not hidden, and each one is shown in flContent for its play time plus a gap.
 */
package com.melrilia.livo.main.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.announcement.AnnouncementGrade
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.announcement.IAnnouncementListener
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.launchInResumed
import com.melrilia.livo.biz.base.request.retrofit.launchOnIO
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.utils.AnnouncementSource
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo
import com.melrilia.livo.databinding.FragmentMainPartyBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.party.bean.PartyContentState
import com.melrilia.livo.main.party.fragment.PartySubFragment
import com.melrilia.livo.main.party.vm.PartyDataState
import com.melrilia.livo.main.party.vm.PartyVM
import com.melrilia.livo.main.search.SearchActivity
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import com.melrilia.livo.room.view.isFastClick
import com.melrilia.livo.utils.PartyUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * IRefresh is served by forwarding to the child pages, and IScrollVertically by swapping the small
 * and big header images.
 */
class PartyFragment : BaseFragment(), View.OnClickListener, IRefresh, IScrollVertically {
    /**
     * Created in onViewCreated and filled only by setupTabs. For an empty category result it stays
     * without pages, so openRandomRoom's lookup of page 1 gives null and it stops.
     */
    var pagerAdapter: BasePagerAdapter? = null

    /**
     * Set only between onCreateView and onDestroyView. Code reads it through a null check, so
     * callbacks that run after the view is gone do nothing.
     */
    private var binding: FragmentMainPartyBinding? = null

    // VM
    private var partyVM: PartyVM? = null

    // Loaded categories
    private var categories: ArrayList<FeedCategoryInfo>? = null

    private var pendingRefresh = false
    /**
     * Completed once the tabs of the first category result are set up, or at once for an empty one;
     * openRandomRoom waits on it. Cancelled if the view is destroyed first, which ends any waiting
     * openRandomRoom; the next view starts a new one.
     */
    private var readyDeferred = CompletableDeferred<Boolean>()

    companion object {
        const val TAG22 = "PartyFragment"

        // Sets an empty arguments Bundle, so arguments is non-null on the new fragment.
        fun newInstance(): PartyFragment {
            val args = Bundle()
            val fragment = PartyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Takes titles and fragments in the same index order. currentItem 1 opens the recommend page,
     * which is the page openRandomRoom reads. offscreenPageLimit 3 keeps all three pages alive
     * once created.
     */
    private fun setupTabs(
        tabsName: List<String>,
        tabsFragment: List<Fragment>,
        binding: FragmentMainPartyBinding,
    ) {
        pagerAdapter?.setTitles(tabsName)
        pagerAdapter?.setFragments(tabsFragment)
        binding.vpCategory.adapter = pagerAdapter
        binding.pagerTabstripCategory.setViewPager(binding.vpCategory)
        binding.vpCategory.currentItem = 1
        binding.vpCategory.offscreenPageLimit = 3
    }

    private fun observeViewModel() {
        val vm = partyVM ?: return
        // Loading is shown before loadCategories starts and is hidden only by an Error or Success
        // state. Idle and Loading leave it as it is.
        loadingManager.showLoading()
        vm.loadCategories()
        vm.launchInResumed {
            // Each Success rebuilds the tabs through showCategories, including results that arrive
            // after onRetry.
            vm.categoriesFlow.collect {
                when (it) {
                    is PartyDataState.Error -> {
                        loadingManager.hideContentKeepSpace()
                        loadingManager.showErrorDefault()
                    }
                    PartyDataState.Idle, PartyDataState.Loading -> {
                    }
                    is PartyDataState.Success -> {
                        loadingManager.hideContentKeepSpace()
                        showCategories(it.data)
                    }
                }
            }
        }
    }

    /**
     * When enabled, sets the party grade and removes the listener before adding it, so a repeat
     * call from onResume or onHiddenChanged does not add it a second time. When disabled, the
     * grade goes back to LEVE_0 and the listener is removed.
     */
    private fun setAnnouncementEnabled(can: Boolean) {
        if (can) {
            ServerAnnouncementManager.instance.updateGrade(
                AnnouncementGrade.LEVE_PARTY,
                AnnouncementGrade.LEVE_PARTY
            )
            ServerAnnouncementManager.instance.removeListener(announcementListener)
            ServerAnnouncementManager.instance.addListener(announcementListener)
        } else {
            ServerAnnouncementManager.instance.updateGrade(
                AnnouncementGrade.LEVE_0,
                AnnouncementGrade.LEVE_PARTY
            )
            ServerAnnouncementManager.instance.removeListener(announcementListener)
        }
    }

    /**
     * Refreshes only the page on screen, and only if that page implements IRefresh. Without a
     * binding it does nothing.
     */
    override fun startRefresh() {
        val b = this.binding ?: return
        val position = b.vpCategory?.currentItem ?: return
        (pagerAdapter?.getItem(position) as? IRefresh)?.startRefresh()
    }

    override fun onPageHidden() {
        super.onPageHidden()
        refreshState()
    }

    fun resetState() {
    }

    fun clearState() {
    }

    /**
     * Returns early for an empty list or a first category without children: readyDeferred is
     * completed and content is shown with no tabs. Only children[0] of categories[0] is used, so
     * all three pages get the same sub-category and differ only by type. If the binding is gone at
     * the end, readyDeferred is left open and is ended by the cancel in onDestroyView.
     */
    private fun showCategories(categories: ArrayList<FeedCategoryInfo>) {
        this.categories = categories
        if (categories.isEmpty()) {
            readyDeferred.complete(true)
            loadingManager.showContent()
            return
        }
        val tabsName = ArrayList<String>()
        val tabsFragment = ArrayList<Fragment>()
        // firstLevel
        val firstLevel = categories.getOrNull(0)
        // secondLevel
        val secondLevel = firstLevel?.children?.getOrNull(0)
        if (secondLevel == null) {
            readyDeferred.complete(true)
            loadingManager.showContent()
            return
        }
        // Titles are added in the same order as the fragments below: TYPE_FOLLOW, TYPE_RECOMMEND,
        // TYPE_FRIENDSHIP.
        tabsName.add(StringUtils.getStringRes(R.string.ov))
        tabsName.add(StringUtils.getStringRes(R.string.pv))
        tabsName.add(StringUtils.getStringRes(R.string.Ig))
        tabsFragment.add(
            PartySubFragment.newInstance(
                secondLevel,
                PartyVM.TYPE_FOLLOW
            )
        )
        val fragment = PartySubFragment.newInstance(
            secondLevel,
            PartyVM.TYPE_RECOMMEND
        )
        // Only the recommend page gets this. Tapping its empty state enters the user's own room,
        // with the same tracking as the create-room button.
        fragment.emptyClickListener = {
            EventAgentWrapper.trackEventPairs("party_create_room_click")
            PartyManager.enterRoomForSelf(mContext)
        }
        tabsFragment.add(
            fragment
        )
        tabsFragment.add(
            PartySubFragment.newInstance(
                secondLevel,
                PartyVM.TYPE_FRIENDSHIP
            )
        )

        // 确保控件已绘制后设置tabs
        val b = this.binding ?: return
        b.vpCategory.post {
            setupTabs(
                tabsName,
                tabsFragment,
                b
            )
            // Completed after setupTabs, so openRandomRoom never looks for page 1 before the
            // adapter holds it. Completing an already completed deferred on a later Success has no
            // effect.
            readyDeferred.complete(true)
        }
    }

    /**
     * True shows the small header image and hides the big one; false does the reverse.
     * onPageSelected passes whether the new page reports canScroll.
     */
    override fun setScrollEnabled(canScroll: Boolean) {
        val b = this.binding ?: return
        if (canScroll) {
            b.ivSmallImage.visibility = View.VISIBLE
            b.ivBigImage.visibility = View.GONE
        } else {
            b.ivSmallImage.visibility = View.GONE
            b.ivBigImage.visibility = View.VISIBLE
        }
    }

    /**
     * Inside launchOnIO it waits twice: first for readyDeferred, then for the recommend page's
     * loadDeferred. It returns if page 1 is missing or is not a PartySubFragment, and does nothing
     * when that page's data is empty.
     */
    fun openRandomRoom() {
        launchOnIO(block = {
            readyDeferred.await()
            val partyFragment =
                pagerAdapter?.fragments?.getOrNull(1) as? PartySubFragment ?: return@launchOnIO
            val data = partyFragment.loadDeferred.await()
            if (data.isNotEmpty()) {
                // An item that is not a PartyContentState, or one without a feed, leads to no room
                // being entered.
                val partyContentState = data.random() as? PartyContentState
                val feed = partyContentState?.feed
                // View.post moves the room entry onto the main thread. Without a binding nothing
                // is posted.
                binding?.vpCategory?.post {
                    if (feed != null) {
                        PartyUtils.enterLiveRoom(activity, feed, "RandomRoom")
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cancelled deferred can't complete again, so a view created after onDestroyView gets a
        // fresh one. A completed one is kept, so openRandomRoom on a recreated view does not wait
        // for tabs.
        if (readyDeferred.isCancelled) readyDeferred = CompletableDeferred()
        binding = FragmentMainPartyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only an unfinished deferred is cancelled. A waiting openRandomRoom then gets a
        // CancellationException from await and stops.
        if (!readyDeferred.isCompleted) {
            readyDeferred.cancel()
        }
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A shown fragment turns announcements on; a hidden one turns them off.
        setAnnouncementEnabled(!hidden)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
        // Tracked on every resume, including returns from other screens.
        EventAgentWrapper.trackEventPairs("party_list_expo")
    }

    fun refreshState() {
        resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = this.binding ?: return
        activity?.let {
            // Taken from the activity's ViewModelStore, so it is shared with other fragments of
            // that activity and outlives this view. It stays null without an activity, and
            // observeViewModel then returns.
            partyVM = ViewModelProvider(it).get(
                PartyVM::class.java
            )
        }
        val params = b.vTopPlaceholder.layoutParams
        if (params != null) {
            // Sizes the top placeholder to the status bar height.
            params.height = ImmersionBar.getStatusBarHeight(this)
        }
        b.vTopPlaceholder.layoutParams = params

        // Must run before observeViewModel, which calls showLoading at once.
        initLoadingManager(findView(R.id.vC) as ViewGroup?)
        // Uses childFragmentManager, so the pages belong to this fragment.
        pagerAdapter = BasePagerAdapter(childFragmentManager)
        setOnSingleClickListener(b.ivCreateRoom) {
            EventAgentWrapper.trackEventPairs("party_create_room_click")
            PartyManager.enterRoomForSelf(mContext)
        }
        b.vpCategory.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The header image follows the selected page; a page without ICanScrollVertically
            // counts as false. Positions 0 to 2 match the page order set in showCategories.
            override fun onPageSelected(position: Int) {
                setScrollEnabled(
                    (pagerAdapter?.fragments?.get(position) as? ICanScrollVertically)?.canScroll()
                        ?: false)
                when(position) {
                    0 -> {
                        EventAgentWrapper.trackEventPairs("first_tab_click",
                            "tab_name" to "Party_Follow")
                    }
                    1 -> {
                        EventAgentWrapper.trackEventPairs("first_tab_click",
                            "tab_name" to "Party_Recommend")
                    }
                    2 -> {
                        EventAgentWrapper.trackEventPairs("first_tab_click",
                            "tab_name" to "Party_Friendship")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Runs after the adapter and loading manager exist, since the collector uses both.
        observeViewModel()

        refreshState()

        registerLifecycleObserver()
    }

    /**
     * Turns announcements on at once, then follows the view lifecycle: pause turns them off,
     * resume turns them back on only if isVisible, and destroy removes the listener. On resume,
     * isVisible is read in a posted runnable, after the current main-thread work.
     */
    private fun registerLifecycleObserver() {
        setAnnouncementEnabled(true)
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    ServerAnnouncementManager.instance.removeListener(announcementListener)
                }

                override fun onPause(owner: LifecycleOwner) {
                    setAnnouncementEnabled(false)
                }

                override fun onResume(owner: LifecycleOwner) {
                    view?.post {
                        setAnnouncementEnabled(isVisible)
                    }
                }

            }
        )

    }

    /**
     * Held as one property, so the same object is added and removed each time. onAnnouncement
     * suspends until the message has been shown, removed and the gap has passed.
     */
    private val announcementListener = object : IAnnouncementListener {
        override suspend fun onAnnouncement(msg: AnnouncementMessage) {
            displayAnnouncement(msg)
        }
    }

    /**
     * Shows nothing without a context, without a binding, or when createAnnouncementView gives
     * null. For example, with a playTime of 3000, the view stays about 3000 ms and this call
     * returns about 3500 ms after it started.
     */
    private suspend fun displayAnnouncement(msg: AnnouncementMessage) {
        val context = context ?: return
        val animationView = AnnouncementUtils.createAnnouncementView(
            context, msg,
            source = AnnouncementSource.Chat()
        ) { message ->
            message.clickEventAgentWrapper("3")
            // The click handler tracks the click with "3" and returns false.
            false
        } ?: return
        val b = binding ?: return
        val flContent = b.flContent ?: return
        msg.eventAgentWrapper("3")
        AnnouncementUtils.addViewWithAnimation(
            flContent,
            animationView
        )
        delay(msg.playTime)
        AnnouncementUtils.removeViewWithObjectAnimator(
            flContent,
            animationView
        )
        // 相邻广播间加500ms动画时间
        delay(500)
    }

    override fun finishRefresh() {
        // Unlike startRefresh, this finishes every page that implements IRefresh, not only the
        // current one.
        pagerAdapter?.fragments?.forEach {
            (it as? IRefresh)?.finishRefresh()
        }
    }

    override fun onRetry() {
        super.onRetry()
        // The collector started in observeViewModel receives the new state.
        partyVM?.loadCategories()
    }

    override fun onClick(v: View?) {
        // vl opens SearchActivity and ml calls openPost with 101 and 3. Only sk is throttled: a
        // second tap within 1_000 ms returns early.
        when (v?.id) {
            R.id.vl -> {
                SearchActivity.start(activity)
            }
            R.id.ml -> {
                RouterConfig.Dynamic.openPost(activity, 101, 3)
            }
            R.id.sk -> {
                if (isFastClick(1_000L)) return
                EventAgentWrapper.trackEventPairs("party_create_room_click")
                PartyManager.enterRoomForSelf(mContext)
            }

            else -> {}
        }
    }
}
