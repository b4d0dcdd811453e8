/*
 * Shows one user's moments in a list that grows only by load-more, fetching pages by uid and an
 * offset the server returns with each page. A load from offset 0 replaces the list. Later pages
 * are appended using currentOffset. Like, comment, gift and say-hi counts are kept in step with
 * other screens through a DynamicSyncVM scoped to MainActivity. Updates this fragment sends carry
 * the page tag "4", and the collector skips that tag. Gift messages from the message connection,
 * when sent by the current user, add to the matching moment's gift count. Nothing loads until
 * onFirstVisible, which needs the binding from onViewCreated.
 */
package com.melrilia.livo.main.my

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.databinding.FragmentUserDynamicBinding
import com.melrilia.livo.dynamic.adapter.ExposureTracker
import com.melrilia.livo.dynamic.vm.DynamicActionState
import com.melrilia.livo.dynamic.vm.DynamicSyncVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.my.dynamic.adapter.UserDynamicAdapter
import com.melrilia.livo.main.my.dynamic.bean.UserDynamicBean
import com.melrilia.livo.main.my.dynamic.bean.UserDynamicListResultBean
import com.melrilia.livo.main.my.dynamic.request.UserDynamicListRequest
import com.melrilia.livo.main.my.vm.UserDetailVM
import com.melrilia.livo.room.utils.RoomUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import okhttp3.internal.toLongOrDefault

class UserDynamicFragment() : BaseFragment() {

    companion object {
        fun newInstance(uid: String): UserDynamicFragment {
            val fragment = UserDynamicFragment()
            // The uid is kept in the arguments, so a fragment the system recreates keeps it.
            fragment.setArguments(Bundle().apply { putString("uid", uid) })
            return fragment
        }
    }

    private var userDetailBean: UserDynamicBean? = null
    private var binding: FragmentUserDynamicBinding? = null
    /**
     * Offset for the next page, copied from the server's data.offset after each successful refresh
     * or load-more; a failed load-more leaves it unchanged, so the retry asks for the same page.
     */
    private var currentOffset = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null until initGiftManager runs, so openGiftDialog does nothing before the view
     * exists.
     */
    private var giftManager: UserGiftManager? = null
    private var userDetailVM: UserDetailVM? = null
    /**
     * Stays null when no MainActivity is in the activity list, and then like and gift syncing and
     * the action collector all do nothing.
     */
    private var dynamicSyncVM: DynamicSyncVM? = null
    /**
     * requireArguments throws when the fragment was built without arguments, so instances should
     * come from newInstance; a missing key yields an empty uid.
     */
    private val uid: String get() = requireArguments().getString("uid", "")

    /**
     * The `as` cast throws if the host activity is some other non-null type; a null host gives
     * null.
     */
    private var detailActivity: UserDetailActivity? = null
    private var exposureTracker: ExposureTracker? = null

    val adapter: UserDynamicAdapter = UserDynamicAdapter()

    private val dynamicAdapterListener = object : UserDynamicAdapter.DynamicAdapterListener {
        override fun getActivity(): Activity? {
            return this@UserDynamicFragment.activity
        }

        // Missing user or moment ids become empty strings before the gift dialog is requested.
        override fun onDynamicAction(dynamic: DynamicBean?) {
            val userId = dynamic?.user_id ?: ""
            val momentId = dynamic?.id ?: ""
            openGiftDialog(userId, momentId)
        }

        // Removes the row from the adapter only; no request is made here.
        override fun onUserDynamicAction(dynamic: UserDynamicBean?) {
            adapter.removeItem(dynamic)
        }

        // The result arrives through momentTopStatusData, observed in initListener, which reloads
        // the list from offset 0.
        override fun onTopChanged(dynamic: DynamicBean?, isTop: Boolean) {
            userDetailVM?.momentTopStatus(isTop, dynamic?.id ?: "")
        }
    }

    private val onLoadMore = OnLoadMoreListener {
        loadMoreDynamics(currentOffset)
    }

    private val msgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) {
                return
            }
            HLog.i("DynamicFragment", "DynamicFragment:" + msgInfo.content)
            // 194 is the message type carrying gift info
            if (BizMsgUtils.parseMessageType(msgInfo.content) == 194) {
                handleGiftMessage(msgInfo.content)
            }
        }
    }

    /**
     * Only gifts the current user sent count. The added amount is the per-gift amount times
     * giftNum: an amount of "10" with giftNum 3 adds 30. A non-numeric amount counts as 0.
     */
    private fun handleGiftMessage(msg: String?) {
        if (msg == null) return
        if (TextUtils.isEmpty(msg)) return

        val msgGroupInfo = RoomUtils.parseRoomGiftInfo(msg) ?: return

        // A null extension payload ends handling here.
        val extends = msgGroupInfo.extendsX as GiftMsgInfo? ?: return

        if (BizUtils.getUid() == extends.sender?.uid) {
            HLog.i("TAG","------>")
            val amount = extends.giftinfo?.amount?.toLongOrDefault(0L) ?: 0L
            val feedid = extends.feedid ?: ""
            updateGiftCount(amount * extends.giftNum, feedid)

            giftManager?.onGiftMessage(extends, true)
        }
    }

    private fun initGiftManager() {
        val binding = binding ?: return
        giftManager = UserGiftManager.create(binding.container, true, this, GiftSourceType.Moment)
        MsgConnection.getApi().addMsgListener(msgListener)
    }

    private fun initListener() {
        // After a successful pin or unpin, the list is reloaded from offset 0 so the new order
        // shows; a failure shows its message as a toast.
        userDetailVM?.momentTopStatusData?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            if (result.isSuccess) {
                refreshDynamics(0)
            }
            result.exceptionOrNull()?.let { e ->
                showToast(e.message ?: "")
            }
        })
        
        // Applies count changes made on other screens to the row with the same moment id. Actions
        // tagged "4" come from this fragment's own sendLike and sendGift calls and are skipped, so
        // they are not applied twice. Ids not in the list are ignored.
        launchRequest({
            dynamicSyncVM?.actions?.collect { action ->
                if (action.page == "4") {
                    return@collect
                }
                val data = adapter.data ?: emptyList()
                val index = data.indexOfFirst { it.id == action.momentId }
                if (index == -1) return@collect
                val item = data[index]
                
                when (action) {
                    is DynamicActionState.Like -> {
                        item?.is_liked = if (action.isLike) 1 else 0
                        item?.like_count = action.count
                    }
                    is DynamicActionState.Comment -> {
                        item?.totalCommentNums = action.count.toInt()
                    }
                    is DynamicActionState.Gift -> {
                        item?.giftCount = action.count
                    }
                    is DynamicActionState.SayHi -> {
                        item?.user?.sayHi = action.sayHi
                    }
                }
                adapter.notifyItemChanged(index)
            }
        })
    }

    /**
     * Adds the gift amount to the moment's count and broadcasts the new total with tag "4". For
     * example, a count of 50 plus 30 sends 80. Nothing happens when no row has that id.
     */
    private fun updateGiftCount(giftAmount: Long, momentId: String) {
        val data = adapter.data ?: return
        val index = data.indexOfFirst { it is DynamicBean && it.id == momentId }
        if (index != -1) {
            val item = data[index] as? DynamicBean
            item?.let {
                it.giftCount += giftAmount
            }
            dynamicSyncVM?.sendGift(momentId, item?.giftCount ?: 0L, "4")
            adapter.notifyItemChanged(index)
        }
    }


    private fun appendDynamics(data: UserDynamicListResultBean) {
        adapter.addItems(data.list)
    }

    /**
     * Load-more stays enabled while the list already has rows or this page brought some. It is off
     * only when both are empty. In a refresh this runs before the rows are replaced, so
     * isDataEmpty reflects the old list.
     */
    private fun updatePullRefreshState(data: UserDynamicListResultBean?) {
        val binding = binding ?: return

        if (data == null) return

        binding.dynamicPullrefresh.setEnableLoadMore(adapter.isDataEmpty.let { !it || !data.list.isNullOrEmpty() })
        binding.dynamicPullrefresh.setNoMore(!data.more)
    }

    /**
     * A success with null data is routed to onFailure. That shows the error view only when the
     * list has no rows.
     */
    private fun refreshDynamics(offset: Int) {
        val listener: SimpleModelRequestListener<UserDynamicListResultBean> =
            object : SimpleModelRequestListener<UserDynamicListResultBean>() {
                override fun onSuccess(response: BizInfo<UserDynamicListResultBean>?) {
                    val binding = binding ?: return

                    binding.dynamicPullrefresh.finishRefresh(true)

                    val data = response?.data
                    if (data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    // Hidden before handleListResult, which shows content again itself when the
                    // page is empty.
                    loadingManager.hideContent()

                    currentOffset = data.offset
                    updatePullRefreshState(data)
                    handleListResult(data)

                    // Reset after the list changes, so rows already on screen are reported as
                    // exposed again.
                    exposureTracker?.reset()
                }

                override fun onFailure(errCode: Int, errMsg: String?, req: BizInfo<UserDynamicListResultBean>?) {
                    val binding = binding ?: return

                    binding.dynamicPullrefresh.finishRefresh(false)

                    // When rows already exist they stay on screen and only the refresh indicator
                    // stops.
                    if (adapter.data?.isEmpty() == true) {
                        loadingManager.showErrorDefault()
                    }
                }
            }

        UserDynamicListRequest.newInstance().withUid(uid).withOffset(offset).setListener(listener).createEngine()
    }

    /**
     * Appends the next page. A null payload counts as a failure, which only stops the load-more
     * indicator.
     */
    private fun loadMoreDynamics(offset: Int) {
        val listener: SimpleModelRequestListener<UserDynamicListResultBean> =
            object : SimpleModelRequestListener<UserDynamicListResultBean>() {
            override fun onSuccess(response: BizInfo<UserDynamicListResultBean>?) {
                HLog.i("UserDetailActivity", "getMoreDynamics:onResponse:data:" + response?.data)
                val binding = binding ?: return
                binding.dynamicPullrefresh.finishLoadMore(true)

                val data = response?.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }

                currentOffset = data.offset
                updatePullRefreshState(data)
                appendDynamics(data)
            }

            override fun onFailure(errCode: Int, errMsg: String?, req: BizInfo<UserDynamicListResultBean>?) {
                val binding = binding ?: return

                binding.dynamicPullrefresh.finishLoadMore(false)
            }
        }

        UserDynamicListRequest.newInstance().withUid(uid).withOffset(offset).setListener(listener).createEngine()
    }

    /**
     * The adapter starts with an empty list; headerList gets no rows, and userDetailBean is only
     * created and flagged.
     */
    private fun initHeader() {
        val headerList: List<UserDynamicBean?> = ArrayList<UserDynamicBean?>()
        userDetailBean = UserDynamicBean()
        userDetailBean!!.isUserDetail = true
        adapter.data = headerList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserDynamicBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The listener is registered in initGiftManager and removed here, at fragment destruction
     * rather than view destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        MsgConnection.getApi().removeMsgListener(msgListener)
    }

    @OptIn(UnstableApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding ?: return

        initLoadingManager(binding.loadingView)


        detailActivity = getActivity() as UserDetailActivity?

        userDetailVM = ViewModelProvider(this)[UserDetailVM::class.java]

        // DynamicSyncVM is looked up from whichever MainActivity is still running, so all screens
        // scoped to it share one instance.
        val activity = ActivityUtils.getActivityList().find { it is MainActivity } as? MainActivity
        if (activity != null) {
            dynamicSyncVM = ViewModelProvider(activity)[DynamicSyncVM::class.java]
        }

        // Pull-to-refresh is off. Reloads come only from refreshDynamics calls in setHideDynamic
        // and the pin observer.
        binding.dynamicPullrefresh.setEnableRefresh(false)
        binding.dynamicPullrefresh.setOnLoadMoreListener(onLoadMore)
        binding.dynamicPullrefresh.setEnableNestedScroll(true)
        ViewCompat.setNestedScrollingEnabled(binding.dynamicPullrefresh, true)
        binding.dynamicPullrefresh.setEnableOverScrollBounce(false)

        layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.rvDynamics.layoutManager = layoutManager
        binding.rvDynamics.addItemDecoration(GridItemDecoration(0))
        binding.rvDynamics.adapter = adapter
        binding.rvDynamics.setNestedScrollingEnabled(true)
        ViewCompat.setNestedScrollingEnabled(binding.rvDynamics, true)


        adapter.listener = dynamicAdapterListener
        // Like changes made in this list are broadcast with tag "4", matching the tag the
        // collector skips.
        adapter.likeStateCallback = { momentId, count, isLike ->
            dynamicSyncVM?.sendLike(momentId, count, isLike, "4")
        }

        initHeader()

        initListener()
        initGiftManager()
        // Reports each exposed position. A position with no item still sends the event, with the
        // text "null" in its fields; post_from uses the same "4" tag.
        exposureTracker = ExposureTracker(binding.rvDynamics) { position ->
            val item = adapter.data?.getOrNull(position)
            EventAgentWrapper.trackEventPairs(
                "post_expo",
                Pair("post_id", item?.id.toString()),
                Pair("post_type", item?.contentType.toString()),
                Pair("post_from", "4"),
                Pair("comment_cnt", item?.totalCommentNums.toString()),
                Pair("like_cnt", item?.like_count.toString()),
                Pair("gift_cnt", item?.giftCount.toString()),
            )
        }
    }

    /**
     * When hidden, a notice replaces the list and the host switches to its info tab. When shown,
     * the list is reloaded from offset 0.
     */
    fun setHideDynamic(isHideDynamic: Boolean) {
        val binding = this.binding ?: return
        if (isHideDynamic) {
            binding.tvHideInfo.setText(StringUtils.getStringRes(R.string.uf))
            binding.tvHideInfo.setVisibility(View.VISIBLE)
            binding.dynamicPullrefresh.setVisibility(View.GONE)

            detailActivity?.switchToInfoTab()
        } else {
            binding.tvHideInfo.setVisibility(View.GONE)
            binding.dynamicPullrefresh.setVisibility(View.VISIBLE)

            refreshDynamics(0)
        }
    }

    /**
     * The first load happens here, not in onViewCreated.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()

        setHideDynamic(false)
    }

    /**
     * A non-empty page replaces all rows, and its first item is flagged isFirst. An empty page
     * keeps any existing rows, shows the content view and switches the host to its info tab.
     */
    private fun handleListResult(data: UserDynamicListResultBean) {
        if (!data.list.isNullOrEmpty()) {
            adapter.clearItems()
            data.list?.get(0)?.isFirst = true
            appendDynamics(data)
        } else {
            loadingManager.showContent()

            detailActivity?.switchToInfoTab()
        }
    }

    /**
     * The current user's own moments get a toast instead of a dialog. Without an attached activity
     * nothing is shown.
     */
    private fun openGiftDialog(userId: String, momentId: String) {
        if (BizUtils.getUid() == userId) {
            val hint = StringUtils.getStringRes(R.string.of)
            showToast(hint)
            return
        }

        if (giftManager != null) {
            val activity = getActivity() ?: return
            giftManager!!.showGiftDialogForMoment(userId, momentId, activity)
        }
    }
}
