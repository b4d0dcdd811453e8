/*
 * Shows a paged list of users tied to userId: whom they follow, who follows them, or mutual
 * friends, chosen by friendsType. The list stays in step with follow, report and block events.
 * Pull-to-refresh, retry and the first load call loadFriends, which asks requestFriends for offset
 * 0 and replaces the adapter data. Load-more asks from nextOffset, the offset the last response
 * returned, and appends only users not already listed. Both success paths call showFollowersResult
 * to set the footer, and in SOURCE_SHARE mode an activity-scoped RoomShareVM feeds the selection
 * back through two shared flows so row check marks follow it.
 */
package com.melrilia.livo.main.my.friends.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserFollowersResultInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.event.BlackEvent
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.event.ReportEvent
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchOnLifecycle
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.recyclerview.BottomDecoration
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.user.request.BizUserFollowersRequest
import com.melrilia.livo.biz.user.request.BizUserFollowingsRequest
import com.melrilia.livo.biz.user.request.BizUserFriendsRequest
import com.melrilia.livo.databinding.FragmentMyFriendsTabBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.my.friends.adapter.MyFriendsAdapter
import com.melrilia.livo.main.my.friends.inter.RefreshFriendsListener
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.share.vm.RoomShareVM
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的--好友列表
 */
class UserFriendsFragment : BaseFragment(), IRefresh {

    /**
     * Set in onCreateView; onViewCreated and both load methods return early while it is null.
     */
    private var binding: FragmentMyFriendsTabBinding? = null

    /**
     * Owner of the list; sent as the uid of every request and compared as a string against event
     * uids so events about this user are ignored.
     */
    var userId = 0

    /**
     * Offset returned by the last successful load of either kind, used as the start of the next
     * load-more page.
     */
    private var nextOffset = 0

    /**
     * Notified only when a FollowEvent marks a listed user as followed.
     */
    var friendsListener: RefreshFriendsListener? = null

    /**
     * Stays null unless source is SOURCE_SHARE, so outside share mode every roomShareVm?. call and
     * both flow collectors do nothing.
     */
    private var roomShareVm: RoomShareVM? = null

    /**
     * Lazy, so it is first built in onViewCreated, after friendsAdapterListener's delegate exists;
     * item clicks go to the share VM and are dropped outside share mode.
     */
    private val adapter by lazy {
        MyFriendsAdapter().apply {
            listener = friendsAdapterListener
            onClickItem = {
                roomShareVm?.onClickUser(it)
            }
        }
    }

    /**
     * Defaults used when the fragment is created without newInstance and has no saved state;
     * newInstance and onCreate overwrite them.
     */
    var source = SOURCE_MINE
    var friendsType = TYPE_FOLLOWINGS

    companion object {
        const val TAG = "UserFriendsFragment"

        // 关注了谁
        const val TYPE_FOLLOWINGS = 1

        // 谁关注了我
        const val TYPE_FOLLOWERS = 2

        /**
         * requestFriends has no branch for this type, and getSource maps it to an empty string.
         */
        const val TYPE_PROFILE = 3

        // 共同关注的人
        const val TYPE_FRIENDS = 4

        const val SOURCE_MINE = 1

        const val SOURCE_OTHER = 2

        // 分享页
        const val SOURCE_SHARE = 3

        private const val KEY_FRIENDS_TYPE = "friends_type"
        private const val KEY_SOURCE = "source"
        private const val KEY_USER_ID = "user_id"

        /**
         * Type, source and uid are kept in fields and the saved state; the attached Bundle carries nothing.
         */
        fun newInstance(friendsType: Int, page: Int, uid: Int) = UserFriendsFragment()
            .apply {
                this.userId = uid
                this.source = page
                this.friendsType = friendsType
                this.arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only present on re-creation; each getInt falls back to the current field value, so a
        // missing key keeps the default set at construction.
        savedInstanceState?.let {
            userId = it.getInt(KEY_USER_ID, userId)
            source = it.getInt(KEY_SOURCE, source)
            friendsType = it.getInt(KEY_FRIENDS_TYPE, friendsType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_USER_ID, userId)
        outState.putInt(KEY_SOURCE, source)
        outState.putInt(KEY_FRIENDS_TYPE, friendsType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyFriendsTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so registration spans view re-creations
        // and events can arrive while no view exists; the handlers touch only the adapter, not the
        // binding.
        EventBusManager.getInstance().getDefaultBus().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initFlowListeners below: the collectors read roomShareVm when they
        // start, and a null VM means nothing is collected.
        if (source == SOURCE_SHARE) {
            activity?.let {
                // Scoped to the activity, so every fragment of that activity shares one
                // RoomShareVM and its selection.
                roomShareVm = ViewModelProvider(it)[RoomShareVM::class.java]
            }
        }
        if (binding == null) return
        // onViewCreated can run again for the same instance, which stays registered until
        // onDestroy, and registering twice makes EventBus throw.
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this)
        }
        // Must precede loadFriends, whose callbacks drive loadingManager.
        initLoadingManager(findView(R.id.Wd))
        loadingManager?.setEmptyIcon(R.drawable.empty_no_content_people);
        // 滑动刷新
        binding?.subTabPullrefresh?.setOnRefreshListener(refreshListener)
        // 滑动加载更多
        binding?.subTabPullrefresh?.setOnLoadMoreListener(loadMoreListener)

        binding?.rvTabItems?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.rvTabItems?.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        if (source == SOURCE_SHARE) {
            // Adds 95 dp, converted to pixels, of bottom spacing only in share mode.
            binding?.rvTabItems?.addItemDecoration(BottomDecoration(95.dpToPxInt()))
        }
        binding?.rvTabItems?.adapter = adapter

        // 监听分享页的已选用户
        initFlowListeners()
        // The first page always starts at offset 0.
        loadFriends()
    }

    override fun startRefresh() {
        // autoRefresh fires refreshListener, so this reloads through the same path as a manual
        // pull.
        binding?.subTabPullrefresh?.autoRefresh()
    }

    override fun finishRefresh() {
        // Reloads page 0 directly, without the pull animation, and jumps the list to the top.
        loadFriends()
        binding?.rvTabItems?.scrollToPosition(0)
    }

    private val friendsAdapterListener by lazy {
        object : MyFriendsAdapter.FriendsAdapterListener {
            override fun getType(): Int = friendsType

            override fun getMode(): Int = source

            /**
             * Tag string per list type; TYPE_PROFILE and any unknown type yield an empty string.
             */
            override fun getSource(): String {
                return when (friendsType) {
                    TYPE_FOLLOWINGS -> "mine_following_list"
                    TYPE_FOLLOWERS -> "mine_follower_list"
                    TYPE_FRIENDS -> "mine_friends_list"
                    else -> return ""
                }
            }
        }
    }

    // 刷新加载监听
    private val refreshListener = OnRefreshListener {
        loadFriends()
    }

    // 加载更多监听
    private val loadMoreListener = OnLoadMoreListener {
        // Continues from the offset the last response gave; after a page that returned offset 20,
        // the next request asks from 20.
        loadMoreFriends(nextOffset)
    }

    /**
     * 监听关注/取关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent?) {
        // Events that arrive while the activity is finishing are dropped; with no activity at all
        // the handler continues.
        activity?.let {
            if (it.isFinishing) return
        }
        // 关注/取关
        if (event == null) return
        // 不处理自己的关注状态
        if (event.uid == userId.toString()) return

        // A failed follow action only shows its message, or the default string when errMsg is
        // empty, and leaves the rows untouched.
        if (event.errno != 0) {
            ToastUtils.showToastByText(
                if (TextUtils.isEmpty(event.errMsg)) StringUtils.getStringRes(
                    R.string.IM
                ) else event.errMsg
            )
            return
        }
        // 下面是关注成功的情况
        val list = adapter.getData() ?: return
        // In the unfollow paths only the first row with a matching uid is handled, since a return
        // inside this inline lambda exits the whole handler; after a follow the scan keeps going.
        list.forEachIndexed { i, userInfo ->
            if (userInfo.uid == event.uid) {
                // 1：关注，2：取关
                userInfo.followed = event.event == FollowEvent.FOLLOW
                when (event.event) {
                    FollowEvent.FOLLOW -> {
                        // 当前item
                        list.set(i, userInfo)
                        adapter.notifyItemChanged(i)
                        friendsListener?.onFriendsRefresh()
                    }
                    FollowEvent.UNFOLLOW -> {
                        // On the followers tab the row stays and only redraws with followed now
                        // false; the other tabs drop the row.
                        if (friendsType == TYPE_FOLLOWERS) {
                            // 当前item
                            adapter.getData()?.set(i, userInfo)
                            adapter.notifyItemChanged(i)
                            return
                        }
                        // 从列表删除
                        list.removeAt(i)
                        // Returning right after removeAt stops the loop, so iteration never
                        // continues over the shortened list.
                        adapter.notifyItemRemoved(i)
                        // 列表为空，显示空白页
                        if (list.isEmpty()) {
                            // Same step applyFollowers takes for an empty result.
                            loadingManager.showContent()
                        }
                        return
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReportEvent?) {
        // Reported users leave the list the same way blocked ones do.
        event?.let {
            removeUserByUid(event.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BlackEvent?) {
        if (event == null) return
        if (event.event != BlackEvent.REMOVE_BLACK) {
            // Every BlackEvent except REMOVE_BLACK removes the user.
            event.uid?.let { removeUserByUid(it) }
        }
    }

    /**
     * 从列表中移除指定 uid 的用户
     */
    private fun removeUserByUid(uid: String?) {
        activity?.let {
            if (it.isFinishing) return
        }
        // The owner's own uid is never removed.
        if (uid == userId.toString()) return
        val list = adapter.getData() ?: return
        list.forEachIndexed { i, userInfo ->
            if (userInfo.uid == uid) {
                userInfo.followed = false
                // The return below ends the loop right after removal, so only the first match is
                // removed.
                list.removeAt(i)
                adapter.notifyItemRemoved(i)
                // 列表为空，显示空白页
                if (list.isEmpty()) {
                    loadingManager.showContent()
                }
                return
            }
        }
    }

    /**
     * Sets the footer after a load. Once the adapter holds rows, load-more stays enabled; with an
     * empty adapter it is enabled only when this response carried users. setNoMore follows
     * hasMore, so a refresh that returns no users with hasMore false leaves load-more off and
     * marked finished. In loadMoreFriends this runs before appendUsers, so the emptiness check
     * sees the list as it was before the new page.
     */
    fun showFollowersResult(data: BizUserFollowersResultInfo?) {
        binding ?: return
        data ?: return
        val hasData = if (adapter.isDataEmpty()) {
            !data.users.isNullOrEmpty()
        } else true
        binding?.subTabPullrefresh?.setEnableLoadMore(hasData)
        // 未再加载更多
        binding?.subTabPullrefresh?.setNoMore(!data.hasMore())
    }

    /**
     * Replaces the whole list on a full load; a null or empty response clears the rows instead of
     * keeping the old ones.
     */
    fun applyFollowers(data: BizUserFollowersResultInfo?) {
        // 刷新初始数据
        if (data != null && !data.users.isNullOrEmpty()) {
            adapter.setData(data.users)
            // 发送已选中的Id，保持选中状态
            roomShareVm?.emitSelectedIds()
        } else {
            adapter.clearItems()
            // 列表为空，显示空白页
            loadingManager.showContent()
        }
    }

    /**
     * 处理分享页上选中的用户，并更改默认列表中的选中状态 (SharedFlow)
     */
    fun applySelectedUsers(selectList: Set<BizUserInfo>) {
        val list = adapter.getData() ?: return
        if (list.isEmpty()) return
        // 将 selectList 转换为 uid 列表
        val selectedUids = selectList.map { it.uid }.toSet()
        // Matching is by uid, so set entries need not be the same objects as the rows. A row
        // redraws only when its check state flips, on or off: selection {"7"} over rows "5"
        // (checked) and "7" (unchecked) redraws both.
        list.forEachIndexed { index, userInfo ->
            val shouldCheck = selectedUids.contains(userInfo.uid)
            if (userInfo.isCheck != shouldCheck) {
                userInfo.isCheck = shouldCheck
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Only sets check marks and never clears them, and it redraws each matching row even if it was
     * already checked; in the shown code only applySelectedUsers clears marks.
     */
    fun markSelectedUsers(userInfos: List<String>) {
        adapter.data?.forEachIndexed { index, userInfo ->
            if (userInfos.contains(userInfo.uid)) {
                userInfo.isCheck = true
                adapter.notifyItemChanged(index)
            }
        }
    }


    private fun loadFriends() {
        // Captured non-null so the callbacks can use it without checks.
        val binding = this.binding ?: return

        requestFriends(0, object : ModelRequestListener<BizUserFollowersResultInfo?> {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserFollowersResultInfo?>?) {
                // Logs only when isFeatureDisabled returns true.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("PartyCategoryFragment", "getFriends:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                binding.subTabPullrefresh.finishRefresh(false)
                // An empty list gets the error page; a populated list keeps its rows and only
                // shows a toast.
                if (adapter.isDataEmpty()) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(
                            R.string.IM
                        ) else errMsg
                    )
                }
            }

            override fun onSuccess(response: BizInfo<BizUserFollowersResultInfo?>?) {
                binding.subTabPullrefresh.finishRefresh(true)
                val data = response?.data
                if (data == null) {
                    // A response without data takes the failure path with an empty message, so any
                    // toast falls back to the default string.
                    onFailure(-1, "", null)
                    return
                }
                // 有结果，隐藏加载页
                loadingManager.hideContentKeepSpace()
                // Stored before applying, so the next load-more starts after this page.
                nextOffset = data.offset
                // 载入默认数据
                applyFollowers(data)
                // 决定有无数据，隐藏兜底UI
                showFollowersResult(data)
            }

            // Cached responses change nothing.
            override fun onCache(response: BizInfo<BizUserFollowersResultInfo?>?) {
            }
        })
        // 列表为空，显示加载页
        if (adapter.isDataEmpty()) {
            // The loading page shows only when no rows exist, so a refresh over existing rows
            // keeps them visible.
            loadingManager.showLoading()
        }

    }

    /**
     * 加载更多
     */
    private fun loadMoreFriends(offset: Int) {
        val binding = this.binding ?: return
        requestFriends(offset, object : ModelRequestListener<BizUserFollowersResultInfo?> {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserFollowersResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getMoreFriends:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                // A failed page only closes the footer; rows and nextOffset stay, so the next
                // pull-up asks for the same offset again.
                binding.subTabPullrefresh.finishLoadMore(false)
            }

            override fun onSuccess(response: BizInfo<BizUserFollowersResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getMoreFriends:onResponse:data:" + response?.data)
                }
                binding.subTabPullrefresh.finishLoadMore(true)
                val data = response?.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                nextOffset = data.offset
                // 未再加载更多
                showFollowersResult(data)
                // Null users leave the list unchanged, although nextOffset has already advanced.
                data.users?.let { appendUsers(it) }
            }

            override fun onCache(response: BizInfo<BizUserFollowersResultInfo?>?) {
            }
        })
    }

    private fun appendUsers(users: ArrayList<BizUserInfo>?) {
        if (users == null) return
        // Drops users already listed: with rows "1" and "2" and a page of "2" and "3", only "3" is
        // appended.
        val serverList = filterNewUsers(users)
        adapter.addItems(serverList)
        // As after a full load, re-emits the selected ids so the new rows can be marked.
        roomShareVm?.emitSelectedIds()
    }

    // 过滤在列表中已存在的关注者
    private fun filterNewUsers(users: ArrayList<BizUserInfo>): ArrayList<BizUserInfo> {
        // Edits the given list in place and returns it; duplicates inside the page itself are
        // kept.
        val localList = adapter.getData() ?: return users
        if (localList.isEmpty() || users.isEmpty()) return users
        val toRem = ArrayList<BizUserInfo>()
        for (i in users) {
            if (containsUid(i, localList)) {
                toRem.add(i)
            }
        }
        if (toRem.isNotEmpty()) {
            // Removal waits until after the scan, since removing from users inside the for loop
            // would break its iteration.
            users.removeAll(toRem)
        }
        return users
    }

    /**
     * A linear scan per call, so filtering costs page size times list size; TextUtils.equals
     * treats two null uids as equal.
     */
    fun containsUid(item: BizUserInfo?, list: List<BizUserInfo>): Boolean {
        if (list.isEmpty() || item == null) return false
        for (i in list) if (TextUtils.equals(i.uid, item.uid)) return true
        return false
    }

    private fun requestFriends(
        offset: Int,
        listener: ModelRequestListener<BizUserFollowersResultInfo?>) {
        // Only these three types send a request; any other friendsType, such as TYPE_PROFILE,
        // sends nothing, and the listener is never called.
        when (friendsType) {
            TYPE_FOLLOWINGS -> {
                BizUserFollowingsRequest.create()
                    .withUid(userId)
                    .withOffset(offset)
                    .setListener(listener)
                    .createEngine()
            }
            TYPE_FOLLOWERS -> {
                BizUserFollowersRequest.newInstance()
                    .withUid(userId)
                    .withOffset(offset)
                    .setListener(listener)
                    .createEngine()
            }
            TYPE_FRIENDS -> {
                BizUserFriendsRequest.create()
                    .withUid(userId)
                    .withOffset(offset)
                    .setListener(listener)
                    .createEngine()
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        // Retry always restarts from offset 0.
        loadFriends()
    }

    private fun initFlowListeners() {
        // ===== 选中用户集合变更 =====
        launchOnLifecycle {
            // With no VM, collect is skipped and the coroutine ends at once.
            roomShareVm?.selectedUsersSharedFlow?.collect { selected ->
                applySelectedUsers(selected)
            }
        }

        // A second collector is needed because collecting a shared flow suspends for as long as it
        // runs, so one coroutine cannot follow both flows.
        launchOnLifecycle {
            roomShareVm?.selectedIdsSharedFlow?.collect { ids ->
                markSelectedUsers(ids)
            }
        }
    }

}
