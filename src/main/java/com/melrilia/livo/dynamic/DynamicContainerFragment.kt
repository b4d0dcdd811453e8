package com.melrilia.livo.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.announcement.AnnouncementGrade
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.announcement.IAnnouncementListener
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.launchInScope
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.utils.AnnouncementSource
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.databinding.FragmentMainDiscoverBinding
import com.melrilia.livo.dynamic.bean.DynamicLocalBean
import com.melrilia.livo.dynamic.vm.PublishDyVM
import com.melrilia.livo.dynamic.vm.UploadVideoState
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.main.search.SearchActivity
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import com.melrilia.livo.main.vm.MainVM
import kotlinx.coroutines.delay

/**
 * Hosts three DynamicFragment tabs, the server announcement banner, and the video upload banner;
 * it forwards refresh and scroll state to the current tab.
 */
class DynamicContainerFragment : BaseFragment(), IRefresh, IScrollVertically {
    private var pagerAdapter: BasePagerAdapter? = null

    companion object {
        fun newInstance(): DynamicContainerFragment {
            val fragment = DynamicContainerFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "DynamicContainerFragment"
    }

    private var binding: FragmentMainDiscoverBinding? = null

    private var publishVm: PublishDyVM? = null
    private var mainVm: MainVM? = null

    private val titles = arrayListOf(
        StringUtils.getStringRes(R.string.tf),
        StringUtils.getStringRes(R.string.xf),
        StringUtils.getStringRes(R.string.nf)
    )

    private val fragments = mutableListOf<Fragment>()

    private val announcementListener: IAnnouncementListener = object : IAnnouncementListener {
        override suspend fun onAnnouncement(msg: AnnouncementMessage) {
            displayAnnouncement(msg)
        }
    }

    private suspend fun displayAnnouncement(msg: AnnouncementMessage) {
        val ctx = context ?: return
        val utils = AnnouncementUtils
        val clickFun = { m: AnnouncementMessage ->
            m.clickEventAgentWrapper("2")
            false
        }

        val view = utils.createAnnouncementView(ctx, msg, false, AnnouncementSource.Chat(), clickFun)
            ?: return

        // Checked after createView, so with no binding the created view is never attached and no
        // exposure event is sent.
        val binding = binding ?: return
        val container = binding.flContent ?: return

        msg.eventAgentWrapper("2")
        utils.addViewWithAnimation(container, view)
        // Holds the view for playTime milliseconds, then waits another 500 ms after removing it,
        // so a playTime of 3000 keeps this call busy for about 3500 ms.
        delay(msg.playTime)
        utils.removeViewWithObjectAnimator(container, view)
        delay(500)
    }

    /**
     * Shown: home grade plus listener and resumed current page; hidden: grade LEVE_0, no listener,
     * all pages capped at STARTED.
     */
    private fun refreshAnnouncement(can: Boolean) {
        updateChildLifecycles(can)
        if (can) {
            ServerAnnouncementManager.instance
                .updateGrade(AnnouncementGrade.LEVE_HOME, AnnouncementGrade.LEVE_HOME)
            // Removing before adding keeps repeated visible calls (view creation, resume, unhide)
            // from registering this listener twice.
            ServerAnnouncementManager.instance.removeListener(announcementListener)
            ServerAnnouncementManager.instance.addListener(announcementListener)
        } else {
            ServerAnnouncementManager.instance
                .updateGrade(AnnouncementGrade.LEVE_0, AnnouncementGrade.LEVE_HOME)
            ServerAnnouncementManager.instance.removeListener(announcementListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMainDiscoverBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshAnnouncement(!hidden)
        if (hidden.not()) {
            // The red-dot exposure is tracked only when the fragment becomes visible while the
            // follow tab (index 2) shows its dot.
            if (binding?.tabLayout?.getTab(2)?.unReadVisible == true) {
                EventAgentWrapper.trackEventPairs("red_dot_expo")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            publishVm = ViewModelProvider(it).get(PublishDyVM::class.java)
            mainVm = ViewModelProvider(it).get(MainVM::class.java)
        }
        initView()
        loadFragments()
        registerLifecycleObserver()
        observeUploadState()
    }

    private fun registerLifecycleObserver() {
        refreshAnnouncement(true)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Posted so isVisible is read on a later pass rather than during the resume
                // callback itself.
                view?.post {
                    refreshAnnouncement(isVisible)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                refreshAnnouncement(false)
            }

            // Tied to the view lifecycle, so the listener never outlives this fragment's view.
            override fun onDestroy(owner: LifecycleOwner) {
                ServerAnnouncementManager.instance.removeListener(announcementListener)
            }
        })
    }

    private fun initView() {
        binding?.let {
            //状态栏的占位视图高度设置成系统占位高度
            val params = it.vTopPlaceholder.layoutParams
            params?.height = ImmersionBar.getStatusBarHeight(this@DynamicContainerFragment)
            it.vTopPlaceholder.layoutParams = params
            pagerAdapter = BasePagerAdapter(childFragmentManager)
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    val fragment = pagerAdapter?.fragments?.get(position)
                    val scrollFragment: ICanScrollVertically?
                    scrollFragment = if (fragment is ICanScrollVertically) {
                        fragment
                    } else {
                        null
                    }
                    // A page that is not ICanScrollVertically counts as not scrollable, which
                    // shows the big image.
                    setScrollEnabled(scrollFragment?.canScroll() ?: false)

                    if (position == 2) {
                        val unread = it.tabLayout.getTab(2)?.unReadVisible == true
                        clearUnreadState()
                        if (unread) {
                            EventAgentWrapper.trackEventPairs("dynamic_message_red_rot_enter_click")
                        }
                    }

                    when (position) {
                        0 -> EventAgentWrapper.trackEventPairs(
                            "first_tab_click",
                            "tab_name" to "Dynamics_Recommend"
                        )

                        1 -> EventAgentWrapper.trackEventPairs("first_tab_click", "tab_name" to "Dynamics_Latest")

                        2 -> EventAgentWrapper.trackEventPairs("first_tab_click", "tab_name" to "Dynamics_Follow")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            setViewVisible(it.searchIV, false)
            setViewVisible(it.ivDynamicPost, true)
            it.ivDynamicPost.setOnSingleClickListener {
                openPublishPage()
            }

            it.searchIV.setOnSingleClickListener {
                SearchActivity.start(context)
            }

            // Retry rebuilds the upload entirely from the stored bean; nothing happens if it is
            // missing or unreadable.
            it.tvUploadFail.setOnSingleClickListener {
                val loadLocalBean = loadLocalBean()
                loadLocalBean?.let { dynamicLocalBean ->
                    startUploadVideo(
                        dynamicLocalBean.videoCover,
                        dynamicLocalBean.videoPath,
                        dynamicLocalBean.videoDuration,
                        dynamicLocalBean.description,
                        dynamicLocalBean.videoWith,
                        dynamicLocalBean.videoHeight,
                        dynamicLocalBean.source,
                    )
                }
            }

            it.tvCloseUpload.setOnSingleClickListener {
                hideUploadingView()
                // Removing the stored upload stops restoreUploadState from showing the failed
                // banner on the next view creation.
                PreferenceHelper.remove("dynamic_upload_video")
            }
            // Re-caps lifecycles on every page change so the newly selected page becomes RESUMED
            // and the previous one drops to STARTED.
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateChildLifecycles(true)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            restoreUploadState()
        }
    }

    private fun observeUploadState() {
        publishVm?.uploadState?.observe(viewLifecycleOwner) {
            if (it is UploadVideoState.Fail) {
                val string = StringUtils.getStringRes(R.string.if_)
                showUploadError(string)
                showToast(it.errorMsg)
            }  else if (it is UploadVideoState.Progress) {
                showUploadProgress(it.progress, it.cover)
                // Progress of 100 or more hides the banner without waiting for the Success state.
                if (it.progress >= 100) {
                    hideUploadingView()
                }
            } else if (it is UploadVideoState.Success){
                hideUploadingView()
                startRefresh()
            }
        }

        launchInScope({
            mainVm?.dynamicFollowRedDotFlow
                ?.collect { state ->
                    updateUnreadDot(state)
                }
        })
    }

    fun clearUnreadState() {
        binding?.tabLayout?.getTab(2)?.unReadVisible = false
        mainVm?.readDynamicFollowRedDot()
    }

    override fun startRefresh() {
        // Refreshes only the current page; this relies on fragments using the same order the
        // adapter was given, so pager position indexes it directly.
        if (fragments.isEmpty()) return

        try {
            val position = binding?.viewPager?.currentItem ?: return
            val fragment = fragments.getOrNull(position) ?: return
            if (fragment is IRefresh) {
                fragment.startRefresh()
            }
        } catch (_: Exception) {
        }
    }

    fun hideUploadingView() {
        binding?.clVideoDynamic?.visibility = View.GONE
    }

    override fun finishRefresh() {
        fragments.forEach {
            if (it is IRefresh) {
                it.finishRefresh()
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        loadFragments()
    }

    private fun loadFragments() {
        postPopulateFragments()
    }

    fun postPopulateFragments() {
        val viewBinding = binding ?: return
        // Deferred to the pager's message queue; the binding captured here is the one populated,
        // even if the field changes meanwhile.
        viewBinding.viewPager.post {
            populateFragments(viewBinding)
        }
    }

    private fun populateFragments(viewBinding: FragmentMainDiscoverBinding) {
        // Cleared first because onRetry repopulates; without it, the list would grow past three
        // pages and indices would stop matching the pager.
        fragments.clear()
        fragments.add(DynamicFragment.newInstance(false, null, "1"))
        fragments.add(DynamicFragment.newInstance(false, null, "2"))
        fragments.add(DynamicFragment.newInstance(false, null, "3"))
        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        viewBinding.viewPager.adapter = pagerAdapter
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager)
        viewBinding.tabLayout.setOnTabClickListener { onTabClick(it) }

        // Opens on tab 1 by default, so first selection tracks "Dynamics_Latest" only if the
        // listener fires for it.
        viewBinding.viewPager.currentItem = 1
        // A limit of 3 is at least pages minus one (2), so all three pages stay alive while
        // switching.
        viewBinding.viewPager.offscreenPageLimit = 3
    }

    private fun onTabClick(position: Int) = Unit

    fun updateUnreadDot(state: Boolean) {
        val viewBinding = binding ?: return
        viewBinding.tabLayout.post {
            viewBinding.apply {
                // While the follow tab is current the dot is never shown, since selecting that tab
                // already clears it.
                if (viewPager.getCurrentItem() != 2) {
                    tabLayout.getTab(2)?.unReadVisible = state
                }
            }
        }
    }

    /**
     * Caps child lifecycles: only the current page may reach RESUMED, and only when can is true;
     * every other added page, or all pages when can is false, stay at STARTED.
     */
    fun updateChildLifecycles(can: Boolean) {
        val coreBinding = binding ?: return
        val position = coreBinding.viewPager.currentItem
        for (i in fragments.indices) {
            val fragment = fragments[i]
            val maxState = if (i == position && can) {
                Lifecycle.State.RESUMED
            } else {
                Lifecycle.State.STARTED
            }
            // commitAllowingStateLoss lets this run from onPause or onHiddenChanged even after
            // state has been saved.
            if (fragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .setMaxLifecycle(fragment, maxState)
                    .commitAllowingStateLoss()
            }
        }
    }

    fun showUploadProgress(progress: Int, cover: String) {
        val viewBinding = binding ?: return
        showUploading(cover)
        // Max is fixed at 100 so progress is read as a percentage, e.g. 42 fills 42% and shows
        // "42%".
        viewBinding.dynamicPb.setMax(100)
        viewBinding.dynamicPb.setProgress(progress)
        viewBinding.tvProgress.text = "${progress}%"
    }

    fun showUploading(cover: String) {
        Zlog.info("Dynamic", "displayUploading binding = $binding")
        val viewBinding = binding ?: return
        viewBinding.clVideoDynamic.visibility = View.VISIBLE

        setViewVisible(viewBinding.dynamicPb, true)
        setViewVisible(viewBinding.tvProgress, true)
        setViewVisible(viewBinding.ivSendFail, false)
        setViewVisible(viewBinding.tvUploadFail, false)
        setViewVisible(viewBinding.tvCloseUpload, false)
        viewBinding.tvUploadText.text = StringUtils.getStringRes(R.string.hf)
        val ivCover = viewBinding.ivCover
        val imageLoader = Coil.imageLoader(ivCover.context)
        val request = ImageRequest.Builder(ivCover.context)
            .data(cover)
            .target(ivCover)
            .build()
        imageLoader.enqueue(request)
    }

    fun showUploadError(errorMsg: String) {
        binding?.let {
            setViewVisible(it.dynamicPb, false)
            setViewVisible(it.tvProgress, false)
            setViewVisible(it.ivSendFail, true)
            setViewVisible(it.tvUploadFail, true)
            setViewVisible(it.tvCloseUpload, true)
            it.tvUploadText.text = errorMsg
        }
    }

    fun startUploadVideo(
        videoCover: String,
        videoPath: String,
        videoDuration: Long,
        description: String,
        videoWith: Int,
        videoHeight: Int,
        source: Int
    ) {
        Zlog.info("Dynamic", "startUploadVideo publishVm = $publishVm")
        publishVm?.uploadVideo(videoCover, videoPath, videoDuration, description, videoWith, videoHeight,source)
        showUploading(videoCover)
        // Starts the bar at 2% so it is not empty before the first progress update arrives.
        showUploadProgress(2, videoCover)
    }

    fun openPublishPage() {
        RouterConfig.Dynamic
            .openPost(activity, 101, 1)
    }

    /**
     * A stored upload under "dynamic_upload_video" is always shown as failed, offering retry and
     * close; close deletes the key so it is not restored again.
     */
    fun restoreUploadState() {
        val localBean = loadLocalBean()
        localBean?.let {
            showUploading(it.videoCover)
            val string = StringUtils.getStringRes(R.string.if_)
            showUploadError(string)
        }

    }

    /**
     * Returns null when nothing is stored, the stored string is blank, or the JSON fails to parse.
     */
    fun loadLocalBean(): DynamicLocalBean? {
        val localBeanStr = PreferenceHelper.getString("dynamic_upload_video", "")
        val loadLocalBean: DynamicLocalBean? = if (localBeanStr.isNotBlank()) {
            try {
                val fromJson = Gson().fromJson(
                    localBeanStr,
                    DynamicLocalBean::class.java
                )
                fromJson
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        return loadLocalBean
    }

    /**
     * Scrollable pages show the small image and hide the big one; otherwise the reverse.
     */
    override fun setScrollEnabled(canScroll: Boolean) {
        binding?.let {
            if (canScroll) {
                it.ivSmallImage.visibility = View.VISIBLE
                it.ivBigImage.visibility = View.GONE
            } else {
                it.ivSmallImage.visibility = View.GONE
                it.ivBigImage.visibility = View.VISIBLE
            }
        }
    }
}
