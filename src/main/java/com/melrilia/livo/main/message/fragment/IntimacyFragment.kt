/*
 * Shows an intimacy list for the uid from BizUtils.getUid() in a pull-to-refresh RecyclerView,
 * paging through IntimacyListRequest by offset. loadList fetches offset 0 and replaces the adapter
 * data, while loadMore fetches from the stored offset, drops rows whose uid is already shown and
 * appends the rest. Both success paths save the offset the server returns and update the load-more
 * and no-more flags through applyRefreshState. Report and block events arrive on the main thread
 * through EventBus and remove rows with the event's uid in place. Tapping a row opens a chat;
 * tapping the avatar opens the live room when a live id exists, or the user detail page otherwise.
 */
package com.melrilia.livo.main.message.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.BlackEvent
import com.melrilia.livo.biz.base.event.ReportEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.FragmentMyFriendsTabBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.message.intimacy.bean.IntimacyInfo
import com.melrilia.livo.main.message.intimacy.bean.IntimacyListInfo
import com.melrilia.livo.main.message.intimacy.request.IntimacyListRequest
import com.melrilia.livo.manager.EventBusManager
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * EventBus registration starts in onViewCreated and ends in onDestroy, so events can still arrive
 * while the view is destroyed; removeItemsByUid works only on adapter data, not on the binding.
 */
class IntimacyFragment : BaseFragment(), IRefresh {
    /**
     * Non-null only between onCreateView and onDestroyView; request callbacks use the copy
     * captured when the request started.
     */
    var binding: FragmentMyFriendsTabBinding? = null
    /**
     * Start of the next page, 0 until the first successful response, then replaced by data.offset
     * after each successful load or load-more.
     */
    private var offset = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reportName: ReportEvent?) {
        if (reportName != null) {
            removeItemsByUid(reportName.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(blackEvent: BlackEvent?) {
        if (blackEvent != null) {
            // REMOVE_BLACK events are ignored; any other code removes the user's rows.
            if (blackEvent.event == BlackEvent.REMOVE_BLACK) {
                return
            }
            val uid = blackEvent.uid
            if (uid != null) {
                removeItemsByUid(uid)
            }
        }
    }

    /**
     * Each row is a MyFriendViewHolder; the adapter's data list is also read and edited directly
     * by the dedupe and removal helpers below.
     */
    private val mAdapter = object : BaseRVAdapter<IntimacyInfo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyFriendViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.P8, parent, false)
            )
        }

        inner class MyFriendViewHolder(view: View?) : BaseViewHolder<IntimacyInfo>(view) {
            private var model: IntimacyInfo? = null
            private var avatarView: LivePowerRoundedView? = null
            private var avatarImage: AppCompatImageView? = null
            private var nicknameView: TextView? = null
            private var relationView: TextView? = null
            private var sexView: SexView? = null
            private var locationView: TextView? = null
            private var liveAnimation: LottieAnimationView? = null
            private var onlineMarker: View? = null
            private var intimacyView: TextView? = null
            private var loverIcon: ImageView? = null

            init {
                // Restarts the avatar's live animation each time the row is attached to the
                // window, whether or not the row is live; for non-live rows that view is
                // invisible. The listener runs only after attachment, so the fields assigned below
                // are already set.
                view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        avatarView?.startLiveAnimation(true, 1.35f)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })

                avatarView = findView(R.id.Ll)
                avatarImage = findView(R.id.Jk)
                nicknameView = findView(R.id.sA)
                relationView = findView(R.id.UE)
                sexView = findView(R.id.iJ)
                locationView = findView(R.id.r1)
                liveAnimation = findView(R.id.R1)
                onlineMarker = findView(R.id.J20)
                intimacyView = findView(R.id.Pm)
                loverIcon = findView(R.id.DF)
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun bind(model: IntimacyInfo?, position: Int) {
                // Stored so the click listeners read whatever item is bound now rather than the
                // one bound when they were set; a null model leaves the previous content on
                // screen.
                this.model = model
                if (model == null) {
                    return
                }

                // The online dot shows only for users who are online but not live, because live
                // users get the animated avatar instead.
                onlineMarker?.setViewVisible(model.isOnline() && !model.isInLive())

                // Opens a chat with the bound user; rows with a null or empty uid do nothing.
                itemView.setOnSingleClickListener {
                    val info = this.model
                    if (info == null) {
                        return@setOnSingleClickListener
                    }

                    if (info.uid.isNullOrEmpty()) {
                        return@setOnSingleClickListener
                    }

                    IMChatActivityBuilder.create(info.uid)
                        .setUserName(info.nickname)
                        .setAvatar(info.avatar)
                        .setSourceData("intimacyList")
                        .launchDefault()
                }


                // Both avatar views get the image, and the branch below decides which one is
                // visible.
                avatarView?.loadAvatar(model.avatar)
                avatarView?.setBorderWidths(2, 2, 2)

                //加载头像
                avatarImage?.loadImage(model.avatar)

                // A row counts as live only with a non-empty liveid and isInLive() both true;
                // otherwise the plain image is shown.
                if (!TextUtils.isEmpty(model.liveid) && model.isInLive()) {
                    avatarView?.setVisibility(View.VISIBLE)
                    avatarView?.startLiveAnimation(true, 1.35f)
                    avatarImage?.setVisibility(View.INVISIBLE)

                } else {
                    avatarView?.setVisibility(View.INVISIBLE)
                    avatarImage?.setVisibility(View.VISIBLE)
                }

                nicknameView?.setText(model.nickname)
                // The remark is wrapped as "( remark )"; the view is hidden when the remark is
                // null or blank, so a "( null )" text is never visible.
                val sb = StringBuilder()
                sb.append("( ")
                sb.append(model.relationRemark)
                sb.append(" )")
                relationView?.setText(sb.toString())

                relationView?.setViewVisible(!model.relationRemark.isNullOrBlank())

                // Only "F" maps to female; any other value, including null, shows male.
                sexView?.setSex(if (model.gender == "F") SexView.Sex.Female else SexView.Sex.Male)
                sexView?.setAge(model.age.toString())

                locationView?.setText(model.location.orEmpty())
                locationView?.setViewVisible(!model.location.isNullOrEmpty())

                // Values under 10000 show in full, e.g. 9999 stays "9999"; larger values are cut
                // to whole thousands, e.g. 12345 gives 12345 / 1000 = 12, shown as "12k".
                intimacyView?.setText(if (model.intimacy < 10000) model.intimacy.toString() else "${model.intimacy / 1000}k")
                loverIcon?.setViewInvisible(!model.isLover_2())

                // Both avatar views share the same action, which prefers the live room over the
                // user detail page.
                avatarImage?.setOnSingleClickListener {
                    openRoomOrUserDetail(
                        liveid = this.model?.liveid,
                        uid = this.model?.uid
                    )
                }

                avatarView?.setOnSingleClickListener {
                    openRoomOrUserDetail(
                        liveid = this.model?.liveid,
                        uid = this.model?.uid
                    )
                }

            }
        }
    }

    /**
     * A null page is ignored; otherwise only items whose uid is not yet in the adapter are
     * appended.
     */
    private fun appendFilteredItems(items: ArrayList<IntimacyInfo?>?) {
        if (items == null) {
            return
        }
        val filtered = removeExistingItems(items)
        mAdapter.addItems(filtered)
    }

    /**
     * 去掉列表中已存在的条目
     */
    private fun removeExistingItems(items: ArrayList<IntimacyInfo?>): ArrayList<IntimacyInfo?> {
        // Edits the passed list in place and returns it. Example: shown uids A and B, incoming B
        // and C, so B is removed and only C is returned. Duplicates inside the incoming page
        // itself are kept.
        val itemArrayList = mAdapter.data
        if (itemArrayList == null) {
            return items
        }
        if (!itemArrayList.isEmpty()) {
            if (!items.isEmpty()) {
                val needRemoveItems: MutableList<IntimacyInfo?> = mutableListOf()
                for (tempInfo in items) {
                    if (containsUid(tempInfo, itemArrayList)) {
                        needRemoveItems.add(tempInfo)
                    }
                }

                items.removeAll(needRemoveItems)
            }
        }
        return items
    }

    /**
     * Uids are compared with TextUtils.equals, so two null uids count as a match.
     */
    fun containsUid(item: IntimacyInfo?, itemArrayList: MutableList<IntimacyInfo>): Boolean {
        if (itemArrayList.isEmpty() || item == null) {
            return false
        }
        for (info in itemArrayList) {
            if (TextUtils.equals(info.uid, item.uid)) {
                return true
            }
        }
        return false
    }

    /**
     * Skips the work when the activity is finishing. Kotlin == also matches a null eventUid
     * against rows whose uid is null.
     */
    fun removeItemsByUid(eventUid: String?) {
        if (activity != null && requireActivity().isFinishing) {
            return
        }
        val items = mAdapter.data ?: return
        // 倒序遍历，删除后下标不会错位
        for (i in items.indices.reversed()) {
            if (items[i].uid == eventUid) {
                items.removeAt(i)
                // Each removal is notified one at a time so the list animates; when the last row
                // goes, the content state is shown so no stale loading or error view remains.
                mAdapter.notifyItemRemoved(i)
                if (items.isEmpty()) {
                    loadingManager.showContent()
                }
            }
        }
    }

    /**
     * A null or empty page clears the list; otherwise the adapter data is replaced wholesale by
     * the server list with no uid dedupe, unlike the load-more path.
     */
    private fun replaceListData(data: IntimacyListInfo?) {
        if (data == null || data.list.isNullOrEmpty()) {
            mAdapter.clearItems()
            loadingManager.showContent()
            return
        }

        //提交列表变更
        mAdapter.data = data.list
    }

    /**
     * Builds the list request for the BizUtils uid at the given offset and hands over the
     * listener; callers pick 0 for a reload or the stored offset for the next page.
     */
    fun requestList(offset: Int, listener: ModelRequestListener<IntimacyListInfo>?) {
        IntimacyListRequest.newInstance()
            .withUid(BizUtils.getUid())
            .withOffset(offset)
            .setListener(listener)
            .createEngine()
    }

    /**
     * Always loads from offset 0; the loading state is shown only when the adapter holds no rows,
     * so a refresh over existing rows keeps them visible.
     */
    private fun loadList() {
        val binding = this.binding ?: return
        requestList(0, object : ModelRequestListener<IntimacyListInfo> {
            override fun onResponse(response: BizInfo<IntimacyListInfo>?) {
            }

            // With no rows, the error page is shown, which can lead to onRetry; with rows present,
            // a toast shows errMsg, or the R.string.IM text when errMsg is empty.
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<IntimacyListInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        "PartyCategoryFragment",
                        "loadList:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                }
                binding.subTabPullrefresh.finishRefresh(false)
                if (mAdapter.isDataEmpty) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
                }
            }

            override fun onSuccess(response: BizInfo<IntimacyListInfo>?) {
                binding.subTabPullrefresh.finishRefresh(true)

                // A missing response or data is routed to onFailure with code -1 and an empty
                // message, so the default error text is used.
                if (response == null || response.data == null) {
                    onFailure(-1, "", null)
                    return
                }

                loadingManager.hideContentKeepSpace()

                val data = response.data
                this@IntimacyFragment.offset = data.offset
                // Called before replaceListData, so isDataEmpty reflects the rows held before this
                // response: on a first load, load-more is enabled only if the page has items.
                applyRefreshState(data)

                //刷新通知
                replaceListData(data)
            }
        })

        if (mAdapter.isDataEmpty) {
            loadingManager.showLoading()
        }
    }

    /**
     * Failures here only end the load-more spinner with false; no toast or error page is shown.
     */
    fun loadMore(offset: Int) {
        val binding = this.binding ?: return
        requestList(offset, object : ModelRequestListener<IntimacyListInfo> {
            override fun onResponse(response: BizInfo<IntimacyListInfo>?) {
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<IntimacyListInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "loadMore:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                binding.subTabPullrefresh.finishLoadMore(false)
            }

            override fun onSuccess(response: BizInfo<IntimacyListInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "loadMore:onResponse:data:" + response?.data)
                }
                binding.subTabPullrefresh.finishLoadMore(true)

                if (response == null || response.data == null) {
                    onFailure(-1, "", null)
                    return
                }

                val data = response.data
                this@IntimacyFragment.offset = data.offset
                applyRefreshState(data)
                appendFilteredItems(data.list)
            }
        })
    }

    /**
     * A non-empty liveid wins and opens the room; otherwise a non-empty uid opens the user detail
     * page; with neither, nothing happens.
     */
    private fun openRoomOrUserDetail(liveid: String?, uid: String?) {
        if (!TextUtils.isEmpty(liveid)) {
            RoomJumpBuilder
                .create(liveid)
                .setEnterWay("intimacy_list")
                .navigate()
            return
        }


        if (TextUtils.isEmpty(uid)) {
            return
        }

        UserDetailBuilder.create(uid)
            .jump()

    }


    /**
     * Created once per fragment instance and attached again whenever the view is recreated.
     */
    private val refreshListener = OnRefreshListener {
        loadList()
    }

    private val loadMoreListener = OnLoadMoreListener {
        // Reads offset when the gesture fires, so it uses the value saved by the latest successful
        // response.
        loadMore(offset)
    }

    /**
     * Example: with rows already shown, load-more stays enabled even when the page is empty; the
     * no-more flag then follows hasMore() alone.
     */
    private fun applyRefreshState(data: IntimacyListInfo?) {
        val binding = this.binding ?: return
        if (data == null) {
            return
        }
        val isDataEmpty = mAdapter.isDataEmpty
        if (isDataEmpty) {
            binding.subTabPullrefresh.setEnableLoadMore(!data.list.isNullOrEmpty())
        } else {
            binding.subTabPullrefresh.setEnableLoadMore(true)
        }

        binding.subTabPullrefresh.setNoMore(!data.hasMore())
    }


    /**
     * Reloads the first page after the base class handles the retry.
     */
    override fun onRetry() {
        super.onRetry()
        loadList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentMyFriendsTabBinding.inflate(
                inflater, container, false
            )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        // Must run before loadList below, because loadList and its callbacks use loadingManager.
        initLoadingManager(findView(R.id.Wd))

        // The check avoids registering twice when the view is recreated, since EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBusManager.getInstance().defaultBus.isRegistered(this)) {
            EventBusManager.getInstance().defaultBus.register(this)
        }

        binding.subTabPullrefresh.setOnRefreshListener(refreshListener)
        binding.subTabPullrefresh.setOnLoadMoreListener(loadMoreListener)
        binding.rvTabItems.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvTabItems.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        binding.rvTabItems.adapter = mAdapter

        loadList()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView releases it
        // along with the old view.
        binding?.rvTabItems?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated; from here on, report and block events no
        // longer reach this fragment.
        EventBusManager.getInstance().defaultBus.unregister(this)
    }

    /**
     * autoRefresh plays the header animation and, through refreshListener, runs loadList.
     */
    override fun startRefresh() {
        if (binding == null) {
            return
        }
        //调用刷新视图
        if (binding!!.subTabPullrefresh != null) {
            binding!!.subTabPullrefresh.autoRefresh()
        }
    }


    /**
     * Starts a first-page reload, then scrolls to the top when the view still exists; loadList
     * itself does nothing without a binding.
     */
    override fun finishRefresh() {
        loadList()
        if (binding == null || binding!!.rvTabItems == null) {
            return
        }

        //跳转到指定位置
        binding!!.rvTabItems.scrollToPosition(0)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object {
        const val TAG: String = "IntimacyFragment"

        /**
         * Creates the fragment with an empty arguments bundle; nothing here reads its arguments.
         */
        fun newInstance(): IntimacyFragment {
            val IntimacyFragment = IntimacyFragment()
            val args = Bundle()
            IntimacyFragment.setArguments(args)
            return IntimacyFragment
        }
    }
}
