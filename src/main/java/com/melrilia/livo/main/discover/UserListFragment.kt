/*
 * Shows a pull-to-refresh list of discover users, filled from a UserListViewModel state flow and
 * updated by a SendHiVM when a greeting succeeds. onCreateView creates both view models and the
 * binding. onViewCreated reads type and code from the arguments, picks the layout, builds the
 * adapter and then calls initData, which starts collecting state and asks for the first page.
 * Refresh, retry and finishRefresh all ask for the first page through loadDiscoverContent, while
 * load-more hands the adapter's current items to loadMoreUsers. Scroll position is reported to an
 * IScrollVertically parent after every scroll.
 */
package com.melrilia.livo.main.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.kt.loadImageWithListener
import com.melrilia.livo.databinding.FragmentUserListBinding
import com.melrilia.livo.main.discover.adapter.DiscoverUserAdapter2
import com.melrilia.livo.main.discover.bean.ContentEntity
import com.melrilia.livo.main.discover.bean.DiscoverUserContent
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.uistate.DiscoverState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.main.discover.vm.UserListViewModel
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserListFragment : BaseFragment(), IRefresh, ICanScrollVertically {
    companion object {
        const val TYPE_DEFAULT = 2//默认
        const val TYPE_SINGLE = 3
        const val TYPE_OTHER = 4
        /**
         * Sets the fields directly and also stores them in arguments, because onViewCreated reads
         * the arguments again and a fragment rebuilt by the system starts with default field
         * values.
         */
        fun newInstance(type: Int = TYPE_DEFAULT, code: String? = null) =
            UserListFragment().apply {
                this.type = type
                this.code = code
                // These keys must match the reads in onViewCreated.
                arguments = Bundle().apply { putInt("type", type); putString("code", code) }
            }

        const val TAG11 = "UserListFragment"
        const val PAGE_SIZE = 15
        const val VERTICAL = 1
    }

    private var adapter: DiscoverUserAdapter2? = null
    private var code: String? = null
    private var binding: FragmentUserListBinding? = null
    private var viewModel: UserListViewModel? = null
    private var sendHiVm: SendHiVM? = null
    private var type: Int = TYPE_DEFAULT
    private val refreshListener: OnRefreshListener = OnRefreshListener { onRefresh(it) }
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { onLoadMore(it) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes both view models to the fragment, so they outlive the
        // view and binding, which onDestroyView drops.
        viewModel = ViewModelProvider(this)[UserListViewModel::class.java]
        sendHiVm = ViewModelProvider(this)[SendHiVM::class.java]

        binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, members that use binding?. do nothing, so late callbacks touch no destroyed
        // view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Falls back to the current field when arguments are missing. For example,
        // newInstance(TYPE_SINGLE) yields 3 here.
        type = arguments?.getInt("type", type) ?: type
        code = arguments?.getString("code") ?: code
        initLoadingManager(binding.feedLivesContainer)
        // The progress stays visible until the first state emission calls hideContentKeepSpace.
        loadingManager.setProgressVisible(true)
        if (type == TYPE_SINGLE) {
            loadingManager.setEmptyText(StringUtils.getStringRes(R.string.SN))
        }
        binding.subTabPullrefresh.setOnRefreshListener(refreshListener)
        binding.subTabPullrefresh.setOnLoadMoreListener(loadMoreListener)
        binding.subTabPullrefresh.setEnableRefresh(true)
        // Load-more starts disabled. Every state emission turns it back on, and only an empty
        // first page turns it off again.
        binding.subTabPullrefresh.setEnableLoadMore(false)
        // Male users get a two-column grid. TYPE_SINGLE always stays a one-column vertical list.
        binding.rvTabItems.layoutManager = if (BizUtils.isMale() && type != TYPE_SINGLE) {
            GridLayoutManager(activity, 2)
        } else {
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        // The cast requires rvTabItems to sit in a ConstraintLayout. The margins are set on its
        // existing params object.
        if (BizUtils.isMale()) {
            (binding.rvTabItems.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = SizeUtils.dpToPx(6f)
                marginEnd = SizeUtils.dpToPx(6f)
            }
        }

        // The first lambda sends a hi with the item's uid, or an empty string when the uid is
        // null. The trailing lambda lets the adapter request the next page through loadData.
        adapter = DiscoverUserAdapter2(viewLifecycleOwner.lifecycle, parentFragmentManager, {
            this.sendHiVm?.sendHi((it.uid ?: ""))
        }) {
            this.loadData()
        }
        binding.rvTabItems.adapter = adapter
        binding.rvTabItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is true while the list is not at its top. The parent receives this value on
                // every scroll.
                val canScrollVertically =
                    binding.rvTabItems.canScrollVertically(-1)
                (parentFragment as? IScrollVertically)?.setScrollEnabled(canScrollVertically)
            }
        })
        initData()
    }

    /**
     * Reloads the first page and jumps to the top without the pull animation, unlike startRefresh.
     */
    override fun finishRefresh() {
        refreshData()
        binding?.rvTabItems?.scrollToPosition(0)
    }

    override fun onRetry() {
        super.onRetry()
        loadingManager.showLoading()
        refreshData()
    }

    /**
     * Returns false once the view is destroyed.
     */
    override fun canScroll() = binding?.rvTabItems?.canScrollVertically(-1) ?: false

    override fun startRefresh() {
        binding?.subTabPullrefresh?.autoRefresh()
    }

    //加载更多
    fun loadData() {
        // The current items are passed so the view model can continue after them. An empty list is
        // passed when no adapter exists yet.
        this.viewModel?.loadMoreUsers(type, adapter?.data ?: arrayListOf(), code = code)
    }

    /**
     * Only ContentEntity items are loaded, and null or blank avatar and cover URLs are skipped.
     * The listeners are empty, so nothing in the list changes when an image finishes.
     */
    fun preLoadImages(data: List<MultiItemEntity>) {
        val context = this.context ?: return
        val userContents = data.filterIsInstance<ContentEntity>()
        userContents.forEach { content ->
            val avatar = content.userInfo.avatar ?: ""
            if (!avatar.isBlank()) {
                loadImageWithListener(context, avatar) {
                }
            }
            val cover = content.userInfo.cover ?: ""
            if (!cover.isBlank()) {
                loadImageWithListener(context, cover) {
                }
            }
        }
    }

    /**
     * A pull refresh reloads this list and also calls reloadData on a DiscoverFragment parent.
     */
    private fun onRefresh(it: RefreshLayout) {
        refreshData()
        notifyParentScrolled()
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadData()
    }

    /**
     * Collection runs through launchRequest on the view lifecycle owner. Nothing starts if the
     * view is already gone.
     */
    private fun initData() {
        val binding = binding ?: return
        viewLifecycleOwner.launchRequest({
            val viewModel = this@UserListFragment.viewModel ?: return@launchRequest
            // Each emission first stops both indicators and re-enables load-more. The branch below
            // may then change it again.
            viewModel.state?.collect { state ->
                loadingManager.hideContentKeepSpace()
                binding.subTabPullrefresh.finishRefresh()
                binding.subTabPullrefresh.finishLoadMore()
                binding.subTabPullrefresh.setEnableLoadMore(true)
                when (state) {
                    is DiscoverState.LoadMoreError -> {

                    }

                    is DiscoverState.LoadMoreSuccess -> {
                        // Sets the no-more footer even when the page is empty. An empty page adds
                        // no items.
                        binding.subTabPullrefresh.setNoMore(state.isNoMore)
                        if (state.list.isNotEmpty()) {
                            adapter?.addData(state.list)
                            preLoadImages(state.list)
                        }
                    }

                    is DiscoverState.PullLoadError -> {
                        // A failed first load clears the list and shows the error view, whose
                        // retry leads to onRetry.
                        adapter?.setList(arrayListOf())
                        loadingManager.showErrorDefault()
                    }

                    is DiscoverState.PullLoadSuccess -> {
                        // An empty first page shows an empty list as content and disables
                        // load-more, since there is nothing to continue from.
                        if (state.list.isEmpty()) {
                            adapter?.setList(arrayListOf())
                            loadingManager.showContent()
                            binding.subTabPullrefresh.setEnableLoadMore(false)
                        } else {
                            adapter?.setList(state.list)
                            binding.subTabPullrefresh.setEnableLoadMore(true)
                            binding.subTabPullrefresh.setNoMore(state.isNoMore)
                            preLoadImages(state.list)
                        }
                    }
                }
            }
        })
        this.sendHiVm?.state?.observe(viewLifecycleOwner) {
            if (it is MainHiState.Success) {
                // Finds the first DiscoverUserContent whose uid matches the greeted one. The
                // position is null only when there is no adapter.
                val position = adapter?.data?.indexOfFirst { item ->
                    item is DiscoverUserContent && item.userInfo.uid == it.uid
                }
                if (position != null) {
                    (adapter?.data?.getOrNull(position) as? DiscoverUserContent)?.apply {
                        // Marks the user as greeted and flags the greeting animation, then rebinds
                        // that row.
                        userInfo.sayHi = 1
                        userInfo.playHiAnima = true
                    }
                    adapter?.notifyItemChanged(position)

                }
            }
        }
        // The first request is issued after the collector and the hi observer are set up.
        // showLoading then replaces the plain progress view.
        viewModel?.loadDiscoverContent(type, code = code)
        loadingManager.showLoading()
    }

    private fun refreshData() {
        viewModel?.loadDiscoverContent(type, code = code)
    }

    /**
     * Only a DiscoverFragment parent is told to reload. Any other parent gets no call.
     */
    private fun notifyParentScrolled() {
        (parentFragment as? DiscoverFragment)?.reloadData()
    }

}
