/*
 * A bottom-anchored dialog lists online users from OnlineListVM so one can be invited. Each page
 * of RoomGiftOnlineUIState is filtered to drop the current user and anyone already in users, then
 * unwrapped to BizUserInfo rows. A refresh or the initial load replaces the adapter list, while
 * load-more appends to it. Both results drive the pull-to-refresh footer's load-more and no-more
 * states. Tapping a row's invite button hands that user to onInviteCallback and closes the dialog.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.BottomDecoration
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.DialogRoomInviteBinding
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.room.view.giftonline.data.RoomGiftOnlineUIState
import com.melrilia.livo.room.view.giftonline.vm.OnlineListVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomInviteDialog : BaseVBDialogFragment<DialogRoomInviteBinding>(),
    LoadingManager.LoadingRetryCallback {

    /**
     * Stays null until initViews runs; every request goes through ?. so nothing is fetched before
     * then.
     */
    private var viewModel: OnlineListVM? = null

    /**
     * Set by the host; it receives the tapped row's user. If null, the invite tap only dismisses
     * the dialog.
     */
    var onInviteCallback: ((BizUserInfo) -> Unit)? = null



    /**
     * Binds one BizUserInfo per row. Avatar taps open the profile, live-avatar taps enter the
     * room, and invite taps report the user.
     */
    private val inviteAdapter =
        @SuppressLint("NotifyDataSetChanged")
        object : BaseQuickAdapter<BizUserInfo, BaseViewHolder>(
            R.layout.K8,
            null
        ) {
            override fun convert(holder: BaseViewHolder, item: BizUserInfo) {
                holder.setText(R.id.PA, item.nickname.toString())
                holder.getView<SexView>(R.id.iJ).apply {
                    // Only the exact string "F" selects Female; any other gender value shows Male.
                    setSex(if (item.gender == "F") SexView.Sex.Female else SexView.Sex.Male)
                    setAge(item.age.toString())
                }

                holder.getView<View>(R.id.J20).setViewVisible(item.isOnline())
                val liveRoundedView: LivePowerRoundedView = holder.getView(R.id.ds)
                val photoIv: AppCompatImageView = holder.getView(R.id.y2)
                val waveView: LottieAnimationView = holder.getView(R.id.R1)
                photoIv.loadImage(item.avatar)
                liveRoundedView.setViewVisible(item.isInLive())
                // Invisible rather than gone, so the photo keeps its space while the live avatar
                // and wave animation show over it.
                photoIv.setViewInvisible(item.isInLive())
                waveView.setViewVisible(item.isInLive())
                if (item.isInLive()) {
                    liveRoundedView.setImageUrl(item.avatar)
                    liveRoundedView.setRadii(2, 2, 2)
                    liveRoundedView.setPulse(true, 1.35f)
                    // The room-jump listener is attached only in the live branch, using the row's
                    // liveid.
                    liveRoundedView.setOnSingleClickListener {  //跳转房间
                        RoomJumpBuilder.create(item.liveid)
                            .setEnterWay("room_invite_dialog")
                            .navigate()
                    }
                }
                photoIv.setOnSingleClickListener { //跳转个人主页
                    val activity = ActivityUtils.getTopActivity()
                    UserDetailActivity.start(activity, item.uid)
                }

                // The callback runs before dismissAllowingStateLoss, so the receiver gets the user
                // while the dialog is still attached.
                holder.getView<View>(R.id.Xm).setOnSingleClickListener { //邀请回调
                    onInviteCallback?.invoke(item)
                    dismissAllowingStateLoss()
                }
            }
        }


    /**
     * Sent unchanged with every request: the initial load, refresh, load-more and retry.
     */
    var keyword = ""

    /**
     * Users to hide from the list, matched by uid in containsUser. Nothing here changes it, so
     * with the default empty list only the current user is filtered out.
     */
    var users: List<BizUserInfo> = ArrayList()

    private var loadingManager: LoadingManager? = null

    override fun initViews() {
        viewModel = ViewModelProvider(this)[OnlineListVM::class.java]
        initView()
        observeViewModel()
    }

    private fun initView() {
        // The loading manager wraps the list container; its retry action comes back through
        // onRetry.
        createLoadingManager(binding.giftOnlineContainer)

        binding.giftOnlinePullrefresh.setOnRefreshListener(refreshListener)
        binding.giftOnlinePullrefresh.setOnLoadMoreListener(loadMoreListener)

        binding.mList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.mList.addItemDecoration(
            GridItemDecoration(0, 0, 0, 8.dpToPxInt()) // 底部间距8dp
        )
        binding.mList.addItemDecoration(
            BottomDecoration(bottom = 16.dpToPxInt())
        )
        binding.mList.adapter = inviteAdapter
    }

    private fun observeViewModel() {
        viewModel?.apply {
            // Both finish calls run on every result, so the spinner stops whichever gesture
            // started the request. A null payload or a failure shows content, disables load-more
            // and keeps the current rows.
            refreshResult.observe(viewLifecycleOwner) {
                binding.giftOnlinePullrefresh.finishRefresh()
                binding.giftOnlinePullrefresh.finishLoadMore()
                if (it.isSuccess) {
                    it.getOrNull()?.apply {
                        updateList(this)
                    } ?: run {
                        loadingManager?.showContent()
                        binding.giftOnlinePullrefresh.setEnableLoadMore(false)
                    }
                } else {
                    loadingManager?.showContent()
                    binding.giftOnlinePullrefresh.setEnableLoadMore(false)
                }
            }

            // Appended pages are not checked against rows already in the adapter, only against
            // users and the current uid.
            loadMoreResult.observe(viewLifecycleOwner) {
                binding.giftOnlinePullrefresh.finishRefresh()
                binding.giftOnlinePullrefresh.finishLoadMore()
                if (it.isSuccess) {
                    it.getOrNull()?.apply {
                        // Appended pages get the same self and already-present filtering as
                        // updateList.
                        inviteAdapter.addData(
                            first.filter { it.userInfo.uid != BizUtils.uid && !containsUser(it.userInfo) }
                                .map { it.userInfo })
                        binding.giftOnlinePullrefresh.setEnableLoadMore(true)
                        // second means more pages exist, so true gives setNoMore(false) and
                        // load-more stays active.
                        binding.giftOnlinePullrefresh.setNoMore(!second)
                    } ?: run { binding.giftOnlinePullrefresh.setNoMore(false) }
                } else {
                    binding.giftOnlinePullrefresh.setNoMore(false)
                }
            }

            // The first load runs once per view creation, after both observers are attached.
            getOnlineList(keyword, ArrayList())
        }
    }

    private val refreshListener = OnRefreshListener {
        refresh(this, it)
    }

    private fun refresh(dialog: RoomInviteDialog, refreshLayout: RefreshLayout) {
        dialog.viewModel?.getOnlineList(dialog.keyword, ArrayList())
    }

    private val loadMoreListener = OnLoadMoreListener {
        loadMore(this, it)
    }

    private fun loadMore(dialog: RoomInviteDialog, refreshLayout: RefreshLayout) {
        dialog.viewModel?.loadMoreOnlineList(dialog.keyword, ArrayList())
    }

    private fun createLoadingManager(root: ViewGroup) {
        loadingManager = LoadingManager(root, this)
    }

    /**
     * Matches on uid only, so a user with changed profile fields still counts as present.
     */
    fun containsUser(userInfo: BizUserInfo) = users.any { it.uid == userInfo.uid }

    /**
     * Example: for three states where one is the current user and one is in users, one row is
     * shown; if pair.second is true, setNoMore(false) allows further pages.
     */
    fun updateList(pair: Pair<List<RoomGiftOnlineUIState>, Boolean>) {
        val userList =
            pair.first.filter { it.userInfo.uid != BizUtils.uid && !containsUser(it.userInfo) }
                .toList()
        // When filtering leaves nothing, the list is cleared and the footer is marked as no more.
        if (userList.isEmpty()) {
            inviteAdapter.setList(emptyList())
            loadingManager?.showContent()
            binding.giftOnlinePullrefresh.setEnableLoadMore(true)
            binding.giftOnlinePullrefresh.setNoMore(true)
        } else {
            inviteAdapter.setList(userList.map { it.userInfo })
            binding.giftOnlinePullrefresh.setEnableLoadMore(true)
            binding.giftOnlinePullrefresh.setNoMore(!pair.second)
        }
    }

    /**
     * Retry from the loading manager repeats the initial request with the current keyword.
     */
    override fun onRetry() {
        viewModel?.getOnlineList(keyword, ArrayList())
    }


    /**
     * Pins the window to the bottom, taking its size, animation and dim from the base-class
     * getters, with the decor padding removed.
     */
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes.apply {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = Gravity.BOTTOM
            windowAnimations = getWindowAnimationsRes()
            dimAmount = this@RoomInviteDialog.getDimAmount()
        }
        window.attributes = layoutParams
        // ColorDrawable() has no color set and is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(ColorDrawable())
        ImmersionBar.with(this, false).run {
            transparentBar() // 状态栏透明
            if (this@RoomInviteDialog.hasNavigationBar) { // 导航栏着色
                navigationBarColor(R.color.C5)
                navigationBarDarkIcon(true)
            }
            init()
        }

        // Both a tap outside and the back key close the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    /**
     * Each time the fragment starts, dim, width and height are written over the window attributes.
     * When this runs after setupWindow, the dialog ends up full-width, as tall as its content and
     * dimmed at 0.75.
     */
    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes!!
        attributes.dimAmount = 0.75f
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = attributes
    }

}
