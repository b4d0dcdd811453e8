/*
 * Builds the task center screen, which has a seven-day sign-in grid shown only for some users, a
 * limited-time task list, and a pager of task lists with no tabs, two tabs or three tabs. onCreate
 * inflates the binding, sets up the lists and then calls initListeners, which starts collecting
 * taskCenterVm.sharedFlow. Every onResume requests fresh sign info and task data, and the results
 * come back through LiveData observers and that flow. The fragments list is shared state: the
 * show*Tab builders rebuild it, and the page-change callback reads its size to pick which tab
 * header to show.
 */
package com.melrilia.livo.main.my.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.request.retrofit.launch
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityTaskCenterBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.adapter.SignAdapter
import com.melrilia.livo.main.dialog.NewUserSignDialog
import com.melrilia.livo.main.dialog.SignDetailDialog
import com.melrilia.livo.main.my.task.adapter.TaskAdapter
import com.melrilia.livo.main.my.task.data.TaskInfo
import com.melrilia.livo.main.my.task.fragment.TaskCenterListFragment
import com.melrilia.livo.main.my.task.vm.TaskCenterState
import com.melrilia.livo.main.my.task.vm.TaskCenterVM
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.main.vm.SevenDaySignVM
import com.melrilia.livo.main.vm.SignAdapterUiState

@Route(path = "/app/app/taskCenter")
class TaskCenterActivity : BaseActivity() {
    /**
     * Each ViewModel is scoped to this activity and created on first use. mainVm loads the sign-in
     * info, signVm performs today's sign-in, and taskCenterVm emits the task-center states.
     */
    private val mainVm by lazy {
        ViewModelProvider(this)[MainVM::class.java]
    }
    private val signVm by lazy {
        ViewModelProvider(this)[SevenDaySignVM::class.java]
    }
    private val taskCenterVm by lazy {
        ViewModelProvider(this)[TaskCenterVM::class.java]
    }

    private val signAdapter by lazy {
        SignAdapter()
    }
    /**
     * These two colors are the horizontal gradient of signTipsTV; the lazy delegate defers the
     * resource lookup until onCreate first uses it.
     */
    private val lightColors by lazy {
        intArrayOf(ContextCompat.getColor(this, R.color.H8), ContextCompat.getColor(this, R.color.r8))
    }
    private var tag = TaskCenterActivity::class.java.simpleName
    /**
     * Set by observeSignData so that repeated onResume calls register the two sign observers only
     * once; duplicate observers would apply every result more than once.
     */
    private var signObserved = false

    /**
     * Holds the pages currently given to vpContent; the tab builders clear and refill it, and
     * onPageSelected reads its size to choose a header layout.
     */
    private val fragments = mutableListOf<TaskCenterListFragment>()
    /**
     * itemClickListener is also lazy, so it is resolved when this adapter is first built, even
     * though it is declared below.
     */
    private val termTaskAdapter by lazy { TaskAdapter().apply { setOnItemClickListener(itemClickListener) } }
    private val itemClickListener by lazy {
        // Opens the task description dialog only for rows whose item is a TaskInfo; clicks on any
        // other item type are ignored.
        OnItemClickListener { adapter, _, pos ->
            val taskInfo = adapter.data[pos]
            if (taskInfo is TaskInfo) {
                TaskCenterDescDialog().apply {
                    this.taskInfo = adapter.data[pos] as TaskInfo
                }.showDialog(supportFragmentManager, null)
            }
        }
    }

    /**
     * The small top image is shown only once the scroll view has moved away from its top position.
     */
    private fun setTopSmallVisible(canScroll: Boolean) {
        if (canScroll) {
            binding.ivTaskCenterTopSmall.visibility = View.VISIBLE
        } else {
            binding.ivTaskCenterTopSmall.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).transparentBar().statusBarDarkFont(true).init()

        // Starts hidden because the scroll view opens at the top.
        setTopSmallVisible(false)

        EventAgentWrapper.trackEventPairs("task_expo")

        // 沉浸式
        val lp = (binding.vTopPlaceholder.layoutParams as ConstraintLayout.LayoutParams)
        // The top placeholder takes the status-bar inset height so content sits below the
        // transparent bar, and the scroll view's bottom padding is the bottom inset plus 25dp.
        binding.clRoot.setWindowInsetsListener { insets ->
            lp.height = insets.top
            binding.mScrollView.setPadding(0, 0, 0, insets.bottom + 25.dpToPxInt())
        }

        binding.signTV.text = StringUtils.getStringRes(R.string.wy)
        binding.topBar.setTitle(getString(R.string.IA))
        binding.topBar.setTitleTextColor(ContextCompat.getColor(this, R.color.ep))
        binding.topBar.setBackTintColor(ContextCompat.getColor(this, R.color.ep))
        binding.signTipsTV.setColors(lightColors, GradientTextView.GradientDirection.Horizontal)

        // 签到
        val gridLayoutManager = GridLayoutManager(this, 4)
        // The grid has four columns and the item at position 6 spans two of them. Seven days
        // therefore fill exactly two rows: positions 0 to 3 fill the first row, and positions 4
        // and 5 (one span each) plus position 6 (two spans) fill the second.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 6) {
                    return 2
                }
                return 1
            }
        }
        binding.signList.layoutManager = gridLayoutManager
        binding.signList.adapter = signAdapter
        signAdapter.setOnItemClickListener { adapter, view, position ->
            onSignItemClick(adapter, view, position)
        }

        // The loading dialog shown here is cancelled by the dailySignLiveData observer on both
        // success and failure.
        binding.signTV.setOnSingleClickListener {
            RLoadingDialog.show(this, false)
            signVm.signToday()
        }

        binding.termTaskList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.termTaskList.addItemDecoration(SpaceItemDecoration(10.dpToPxInt()))
        binding.termTaskList.adapter = termTaskAdapter
        // Called last because it uses the binding and the adapters set up above, and it starts
        // collecting the task flow.
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // The sign section is observed and fetched only when AppConfig.isEnabled is false and
        // BizUtils.isMale() is true; otherwise it is hidden. Because this runs on every resume,
        // the sign info and the tasks reload whenever the screen returns to the foreground.
        if (!AppConfig.isEnabled && BizUtils.isMale()) {
            // 注册签到回调监听
            observeSignData()
            // 拉取用户签到信息
            mainVm.dailySignInfo()
        } else {
            setViewVisible(binding.signView, false)
        }
        refreshTaskCenter()
    }

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTaskCenterBinding

    /**
     * Reads the item from signAdapter rather than from the adapter argument, and returns quietly
     * for an out-of-range position.
     */
    private fun onSignItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = signAdapter.data.getOrNull(position) ?: return
        SignDetailDialog().apply {
            signItem = item
        }.show(supportFragmentManager, SignDetailDialog::class.java.simpleName)
    }

    /**
     * Single page with every tab header hidden; its fragment is built with showPlaceholder set to
     * false, unlike the tabbed layouts.
     */
    private fun showNoTab(state: TaskCenterState.DisplayNoTab) {
        hideAllTabs()
        binding.clContent.visibility = View.VISIBLE

        // Fresh fragment instances replace the old list, and a new adapter is set so that
        // ViewPager2 builds its pages from this list.
        fragments.clear()
        val fragment = TaskCenterListFragment().apply {
            taskList = state.content
            showPlaceholder = false
        }
        fragments.add(fragment)
        val adapter = ViewPagerAdapter(this, fragments)
        binding.vpContent.viewPager2.setAdapter(adapter)
    }

    /**
     * Three pages, starting with the header that marks tab 1 as selected; onPageSelected later
     * swaps among includeTabSelect1, includeTabSelect2 and includeTabSelect3.
     */
    private fun showThreeTab(state: TaskCenterState.DisplayThreeTab) {
        hideAllTabs()
        binding.clContent.visibility = View.VISIBLE
        binding.includeTabSelect1.root.visibility = View.VISIBLE

        fragments.clear()
        val fragment1 = TaskCenterListFragment().apply {
            taskList = state.tab1Content
            showPlaceholder = true
        }
        fragments.add(fragment1)

        val fragment2 = TaskCenterListFragment().apply {
            taskList = state.tab2Content
            showPlaceholder = true
        }
        fragments.add(fragment2)

        val fragment3 = TaskCenterListFragment().apply {
            taskList = state.tab3Content
            showPlaceholder = true
        }
        fragments.add(fragment3)

        val adapter = ViewPagerAdapter(this, fragments)
        binding.vpContent.viewPager2.setAdapter(adapter)
        // With the limit equal to the page count (3 here, 2 in showTwoTab), every page is kept
        // alive instead of being recreated while swiping.
        binding.vpContent.viewPager2.offscreenPageLimit = fragments.size
    }

    /**
     * Both header variants get the same labels, because onPageSelected swaps between the
     * left-selected and the right-selected include.
     */
    private fun showTwoTab(state: TaskCenterState.DisplayTwoTab) {
        hideAllTabs()
        binding.clContent.visibility = View.VISIBLE
        binding.includeTabSelectLeft.root.visibility = View.VISIBLE

        binding.includeTabSelectLeft.tvTabLeft.text = state.leftTab
        binding.includeTabSelectLeft.tvTabRight.text = state.rightTab

        binding.includeTabSelectRight.tvTabLeft.text = state.leftTab
        binding.includeTabSelectRight.tvTabRight.text = state.rightTab

        fragments.clear()

        val fragment1 = TaskCenterListFragment().apply {
            taskList = state.leftContent
            showPlaceholder = true
        }
        fragments.add(fragment1)

        val fragment2 = TaskCenterListFragment().apply {
            taskList = state.rightContent
            showPlaceholder = true
        }
        fragments.add(fragment2)

        val adapter = ViewPagerAdapter(this, fragments)
        binding.vpContent.viewPager2.setAdapter(adapter)
        binding.vpContent.viewPager2.offscreenPageLimit = fragments.size
    }

    // 签到信息
    private fun observeSignData() {
        if (signObserved) return
        signObserved = true
        mainVm.dailySignInfoLiveData.observe(this) {
            it.onSuccess { d ->
                setViewVisible(binding.signView, true)

                // Each day gets a UI state code: 3 if checkIsSign() is true, else 2 if
                // checkIsToday() is true, else 1. The sign check comes first, so a signed day that
                // is also today gets 3. A null signData gives an empty list.
                signAdapter.setList(d.signData?.map { it ->
                    when {
                        it.checkIsSign() -> {
                            SignAdapterUiState(it, 3)
                        }

                        it.checkIsToday() -> {
                            SignAdapterUiState(it, 2)
                        }

                        else -> {
                            SignAdapterUiState(it, 1)
                        }
                    }
                } ?: mutableListOf())

                // 设置签到提示文字
                binding.signTipsTV.text = StringUtils.getStringRes(R.string.FA, d.summary)

                // 设置签到按钮透明度和可点击状态
                binding.signTV.alpha = if (d.checkIsTodaySign()) 0.5f else 1f
                // Once today is signed, the button is dimmed to 0.5 alpha and disabled; otherwise
                // it is fully opaque and enabled.
                binding.signTV.isEnabled = d.checkIsTodaySign().not()
            }
            // A failed sign-info request shows the error message in a toast and leaves the sign
            // section as it was.
            it.exceptionOrNull()?.let { error ->
                showToast(error.message ?: "")
            }
        }

        // After a successful sign-in, sign info is fetched again so the grid and the button
        // refresh through the observer above, and the returned data is shown in a
        // NewUserSignDialog.
        signVm.dailySignLiveData.observe(this) {
            it.onSuccess { data ->
                RLoadingDialog.cancel()
                mainVm.dailySignInfo()
                NewUserSignDialog().apply {
                    signInfo = data
                    showBottomTitle = true
                }.showDialog(supportFragmentManager, null)
            }
            it.exceptionOrNull()?.let { error ->
                RLoadingDialog.cancel()
                showToast(error.message ?: "")
            }
        }
    }

    /**
     * The loading dialog shown here is cancelled by the sharedFlow collector when it receives any
     * state.
     */
    private fun refreshTaskCenter() {
        RLoadingDialog.show(this, false)
        taskCenterVm.loadTaskCenter()
    }

    private fun initListeners() {
        // Every scroll re-checks whether the view can still scroll up, to toggle the small top
        // image.
        binding.mScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            onScrollChanged(binding.mScrollView)
        })

        // Relays out the selected fragment, then picks the header by page count. With 2 pages,
        // page 0 shows the left header and any other page shows the right one. With 3 pages, pages
        // 1 and 2 show headers 2 and 3, and any other position shows header 1. With 1 page no
        // header changes.
        binding.vpContent.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val currentFragment = fragments.getOrNull(position)
                currentFragment?.relayout()

                when (fragments.size) {
                    2 -> {
                        if (position == 0) {
                            showLeftTab()
                        } else {
                            showRightTab()
                        }
                    }
                    3 -> {
                        when (position) {
                            1 -> {
                                showTab2()
                            }
                            2 -> {
                                showTab3()
                            }
                            else -> {
                                showTab1()
                            }
                        }
                    }
                }
            }
        })

        // Tapping the tab that is already selected does nothing, so this handler and the other
        // empty ones are left blank.
        binding.includeTabSelectLeft.vLeftClick.setOnSingleClickListener {

        }
        binding.includeTabSelectLeft.vRightClick.setOnSingleClickListener {
            showRightTab()
        }

        binding.includeTabSelectRight.vLeftClick.setOnSingleClickListener {
            showLeftTab()
        }
        binding.includeTabSelectRight.vRightClick.setOnSingleClickListener {

        }

        binding.includeTabSelect1.vTab1Click.setOnSingleClickListener {

        }
        binding.includeTabSelect1.vTab2Click.setOnSingleClickListener {
            showTab2()
        }
        binding.includeTabSelect1.vTab3Click.setOnSingleClickListener {
            showTab3()
        }

        binding.includeTabSelect2.vTab1Click.setOnSingleClickListener {
            showTab1()
        }
        binding.includeTabSelect2.vTab2Click.setOnSingleClickListener {

        }
        binding.includeTabSelect2.vTab3Click.setOnSingleClickListener {
            showTab3()
        }

        binding.includeTabSelect3.vTab1Click.setOnSingleClickListener {
            showTab1()
        }
        binding.includeTabSelect3.vTab2Click.setOnSingleClickListener {
            showTab2()
        }
        binding.includeTabSelect3.vTab3Click.setOnSingleClickListener {

        }

        // Each emitted state first cancels the loading dialog, then updates only the part of the
        // screen that state describes.
        launch {
            taskCenterVm.sharedFlow.collect { state ->
                RLoadingDialog.cancel()
                when (state) {
                    is TaskCenterState.EmptyTask -> {
                        binding.clContent.visibility = View.GONE
                    }
                    is TaskCenterState.DisplayNoTab -> {
                        showNoTab(state)
                    }
                    is TaskCenterState.DisplayTwoTab -> {
                        showTwoTab(state)
                    }
                    is TaskCenterState.DisplayThreeTab -> {
                        showThreeTab(state)
                    }

                    is TaskCenterState.LimitTaskState -> {
                        // The limited-time section is hidden when its list is empty and refilled
                        // otherwise.
                        if (state.limitTask.isEmpty()) {
                            binding.termTaskView.visibility = View.GONE
                        } else {
                            binding.termTaskView.visibility = View.VISIBLE
                            termTaskAdapter.setList(state.limitTask)
                        }
                    }
                    is TaskCenterState.Error -> {
                        showToast(state.msg)
                    }
                }
            }
        }
    }

    /**
     * setCurrentItem triggers onPageSelected, which calls this method again. That second call
     * selects the page that is already current, so ViewPager2 fires no further callback and the
     * loop stops.
     */
    private fun showLeftTab() {
        binding.includeTabSelectLeft.root.visibility = View.VISIBLE
        binding.includeTabSelectRight.root.visibility = View.GONE
        binding.vpContent.viewPager2.setCurrentItem(0)
    }

    private fun showRightTab() {
        binding.includeTabSelectLeft.root.visibility = View.GONE
        binding.includeTabSelectRight.root.visibility = View.VISIBLE
        binding.vpContent.viewPager2.setCurrentItem(1)
    }

    /**
     * Tab 1 for the three-page layout; hideAllTabs runs first so that only one header include
     * stays visible.
     */
    private fun showTab1() {
        hideAllTabs()
        binding.includeTabSelect1.root.visibility = View.VISIBLE
        binding.vpContent.viewPager2.setCurrentItem(0)
    }

    private fun showTab2() {
        hideAllTabs()
        binding.includeTabSelect2.root.visibility = View.VISIBLE
        binding.vpContent.viewPager2.setCurrentItem(1)
    }

    private fun showTab3() {
        hideAllTabs()
        binding.includeTabSelect3.root.visibility = View.VISIBLE
        binding.vpContent.viewPager2.setCurrentItem(2)
    }

    private fun hideAllTabs() {
        binding.includeTabSelectLeft.root.visibility = View.GONE
        binding.includeTabSelectRight.root.visibility = View.GONE
        binding.includeTabSelect1.root.visibility = View.GONE
        binding.includeTabSelect2.root.visibility = View.GONE
        binding.includeTabSelect3.root.visibility = View.GONE
    }

    private fun onScrollChanged(view: NestedScrollView) {
        // canScrollVertically(-1) is true when the content has been scrolled down from its top.
        val scrollY = binding.mScrollView.canScrollVertically(-1)
        setTopSmallVisible(scrollY)
    }

    /**
     * Serves the pre-built fragments from the list instead of creating them; the page count is the
     * list size.
     */
    class ViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }

    companion object {
        /**
         * A null context falls back to BizUtils.getContext() for both building and starting the
         * intent.
         */
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, TaskCenterActivity::class.java))
        }
    }
}
