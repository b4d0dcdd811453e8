/*
 * Shows a paged list of users, with a pinned row for the current user's badges, gift count and
 * ranking, backed by GiftListVM. initView lets the base class build the list and pull-refresh
 * layout. It then creates the view model, fills the pinned row from BizUtils, registers observers
 * and starts the first load. refresh and onRetry both reload the first page and the current user's
 * entry, while loadMore asks for the next page. Three LiveData streams drive the UI: the
 * current-user summary, a first page that replaces the list, and later pages that are appended.
 * Every request passes both keyword and searchKeyword.
 */
package com.melrilia.livo.room.view.giftonline

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.room.view.giftonline.adapter.GiftOnlineListAdapter
import com.melrilia.livo.room.view.giftonline.vm.GiftListVM

class GiftListFragment : GiftOnlineListFragment() {
    /**
     * Sent with the base keyword in every list and current-user request, so a change takes effect
     * on the next refresh or loadMore call.
     */
    var searchKeyword: String = ""
    /**
     * Receives the String that the adapter's click callback reports for a tapped row; the default
     * does nothing.
     */
    public var onUserClick: (String) -> Unit = {}
    /**
     * Stays null until initView runs, so loadMore, refresh and observeData do nothing through
     * their safe calls before then.
     */
    private var viewModel: GiftListVM? = null

    /**
     * Observers are tied to viewLifecycleOwner and stop when the view is destroyed; if binding is
     * null, nothing is observed.
     */
    private fun observeData() {
        val viewBinding = binding ?: return
        viewModel?.userInfoLiveData?.observe(viewLifecycleOwner, {
            // Failed results are ignored here, so the pinned row keeps what initView put in it.
            it.getOrNull()?.let { userInfo ->
                viewBinding.includeCurrentItem.apply {
                    // Coil loads each badge image asynchronously into its own view.
                    Coil.imageLoader(ivLevelCharm.context)
                        .enqueue(
                            ImageRequest.Builder(ivLevelCharm.context)
                                .data(userInfo.charmLevelPic)
                                .target(ivLevelCharm).build()
                        )


                    Coil.imageLoader(ivLevelWealth.context)
                        .enqueue(
                            ImageRequest.Builder(ivLevelWealth.context)
                                .data(userInfo.wealthLevelPic)
                                .target(ivLevelWealth).build()
                        )



                    Coil.imageLoader(ivSvip.context)
                        .enqueue(
                            ImageRequest.Builder(ivSvip.context)
                                .data(userInfo.vipLevelPic)
                                .target(ivSvip).build()
                        )

                    // 根据图片URL是否为空来设置可见性
                    ivLevelCharm.setViewVisible(!TextUtils.isEmpty(userInfo.charmLevelPic))
                    ivLevelWealth.setViewVisible(!TextUtils.isEmpty(userInfo.wealthLevelPic))
                    ivSvip.setViewVisible(!TextUtils.isEmpty(userInfo.vipLevelPic))

                    // Set gift value visibility
                    ivGiftIcon.visibility = View.VISIBLE
                    tvGiftCount.visibility = View.VISIBLE
                    // Format gift count: if >= 1000, use xx.xk format
                    val formattedCount = if (userInfo.giftCount >= 1000) {
                        // Example: a giftCount of 1234 gives 1.234, which is formatted with one
                        // decimal as "1.2k", while 999 stays "999".
                        val thousands = userInfo.giftCount.toFloat() / 1000
                        "${String.format("%.1f", thousands)}k"
                    } else {
                        userInfo.giftCount.toString()
                    }
                    tvGiftCount.text = formattedCount
                    // A ranking of 0 shows "--", the same as initView's placeholder; any other
                    // value is zero-padded to two digits, so 7 becomes "07" and 123 stays "123".
                    if (userInfo.ranking == 0) {
                        tvNum.text = "--"
                    } else {
                        tvNum.text = String.format("%02d", userInfo.ranking)
                    }
                }
            }
        })

        // This is the first-page result, and both the refresh and the load-more spinners are
        // stopped whatever the outcome.
        viewModel?.giftListLiveData?.observe(viewLifecycleOwner, { it ->
            viewBinding.giftOnlinePullrefresh.finishRefresh()
            viewBinding.giftOnlinePullrefresh.finishLoadMore()

            it.onSuccess {

                // A non-null pair replaces the adapter's rows, turns load-more back on and sets
                // no-more when hasMore is false; a null payload is handled the same way as a
                // failure.
                it?.let { (dataList, hasMore) ->
                    adapter?.setList(dataList)
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(true)
                    viewBinding.giftOnlinePullrefresh.setNoMore(!hasMore)
                } ?: kotlin.run {
                    loadingManager.showContent()
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(false)
                }
            }
                .onFailure {
                    loadingManager.showContent()
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(false)
                }
        })

        // This is the next-page result, and it appends rows instead of replacing them; on a null
        // payload or a failure it only clears the no-more flag, so the user can pull again.
        viewModel?.moreGiftListLiveData?.observe(viewLifecycleOwner, { it ->
            viewBinding.giftOnlinePullrefresh.finishRefresh()
            viewBinding.giftOnlinePullrefresh.finishLoadMore()

            it.onSuccess {
                it?.let { (dataList, hasMore) ->
                    adapter?.addData(dataList)
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(true)
                    viewBinding.giftOnlinePullrefresh.setNoMore(!hasMore)
                } ?: kotlin.run {
                    viewBinding.giftOnlinePullrefresh.setNoMore(false)
                }
            }
                .onFailure {
                    viewBinding.giftOnlinePullrefresh.setNoMore(false)
                }
        })
    }

    /**
     * Order matters: super.initView must run first so the adapter and listeners exist, and
     * viewModel must be set before observeData, whose safe calls would otherwise register nothing.
     */
    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this)[GiftListVM::class.java]
        binding?.includeCurrentItem?.apply {
            tvNickname.text = BizUtils.getNickname()
            ivAvatar.loadImage(BizUtils.getAvatar())
            // This placeholder stays until the current-user LiveData delivers a ranking.
            tvNum.text = "--"
            tvNum.setTextColor(
                ContextCompat.getColor(
                    tvNum.context,
                    R.color.Z4
                )
            )
            vSex.setSex(if (BizUtils.isMale()) SexView.Sex.Male else SexView.Sex.Female)
            vSex.setAge(BizUtils.getAge().toString())
        }
        observeData()

        // Starts the first load at once instead of waiting for a pull gesture.
        refresh()
    }

    override fun loadMore() {
        viewModel?.getMoreGiftList(keyword, searchKeyword)
    }

    override fun refresh() {
        reloadData()
    }

    /**
     * Requests the first page and the current user's entry together, and their results arrive on
     * separate LiveData streams.
     */
    fun reloadData() {
        viewModel?.getGiftList(keyword, searchKeyword)
        viewModel?.getCurrentGiftInfo(keyword, searchKeyword)
    }

    override fun onRetry() {
        reloadData()
    }

    /**
     * Each row is built with 0 as the adapter's first argument, and its click callback forwards
     * the reported String to onUserClick.
     */
    override fun createAdapter(): GiftOnlineListAdapter = GiftOnlineListAdapter(0) {
        onUserClick(it)
    }
}
