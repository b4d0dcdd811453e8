/*
 * Shows the user's IM conversation list, loading it through BizIM and keeping it current from
 * BizIM add, update and delete listeners, from group disband and leave events, and from IMEvent
 * bus events. Online-state requests have two paths: refreshUsersState covers the visible rows, and
 * refreshUsersOnlineStatus covers all loaded rows in batches. Both copy server fields into the
 * cached conversations found in conversationMap by uid, write them back into BizIM's map and
 * redraw the adapter. Three label tabs switch the IMConversationAdapter's mode. In the online and
 * unread modes, loadMoreIfFewFiltered loads another page when fewer than ten conversations match.
 * Listeners are registered in onCreate and removed in onDestroy, and group removals that arrive
 * while the fragment is hidden are queued and applied later.
 */
package com.melrilia.livo.main.message.conversation

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenredex.lib.net.HttpEngineFactory
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.IMEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.IMGroupActivityBuilder
import com.melrilia.livo.biz.base.jump.IMOfficialMsgActivityBuilder
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.biz.im.data.UserOnline
import com.melrilia.livo.biz.im.request.IMUserOnlineRequest
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.message.conversation.adapter.IMConversationAdapter
import com.melrilia.livo.main.message.conversation.view.NotificationPermissionView
import com.melrilia.livo.main.message.fragment.IMMessageSubBaseFragment
import com.melrilia.livo.manager.EventBusManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuigroup.TUIGroupService
import com.tencent.qcloud.tuikit.tuigroup.interfaces.GroupEventListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IRefresh so a host can call startRefresh or finishRefresh. conversationType is fixed
 * at creation and decides the adapter style, whether the top divider and the permission banner
 * appear, and whether clicks go to conversationClickListener or open a screen.
 */
class IMConversationFragment : IMMessageSubBaseFragment(), IRefresh {
    private var notificationPermissionView: NotificationPermissionView? = null

    /**
     * Read only in MODE_ONLINE; when it is null, clicks in that mode do nothing.
     */
    var conversationClickListener: ConversationClickListener? = null

    /**
     * Set only by createInstance, before the fragment is attached.
     */
    private var conversationType: Int = MODE_ALL

    companion object {
        const val TAG = "IMConversationFragment"

        /**
         * Lives in the companion object, so once the banner is confirmed or closed it stays hidden
         * for every instance for the rest of the process.
         */
        var skipPermissionCheck = false

        const val MODE_ALL = 1

        const val MODE_ONLINE = 2

        /**
         * The LABEL values are written to the adapter's mode by the tab handlers in initLabel and
         * read back by loadMoreIfFewFiltered.
         */
        const val LABEL_ALL = 1

        const val LABEL_ONLINE = 2

        const val LABEL_UNREAD = 3

        /**
         * Sets the mode directly on the new instance; the attached arguments bundle is empty.
         */
        fun createInstance(mode: Int = MODE_ALL): IMConversationFragment {
            val fragment = IMConversationFragment()
            fragment.conversationType = mode
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun startRefresh() {
        onRefreshRequested()
    }

    /**
     * Leaving the page still refreshes online state for the visible rows and applies queued group
     * removals.
     */
    override fun onPageHidden() {
        super.onPageHidden()
        refreshUsersState()
        flushPendingGroupDisbands()
    }

    /**
     * Re-evaluated on resume and refresh as well as after dismissal, since the system notification
     * setting can change while the fragment is alive.
     */
    private fun updateNotificationVisibility() {
        val shouldShow = shouldShowNotification()
        notificationPermissionView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    interface ConversationClickListener {
        fun onConversationClick(conversation: TConversation)
    }

    /**
     * Both actions set the process-wide skip flag before hiding the banner, so confirming hides it
     * for good even if notifications stay off afterwards.
     */
    private val notificationPermissionListener = object : NotificationPermissionView.NotificationPermissionListener {
        override fun onConfirm() {
            // Without an attached activity nothing happens, not even setting the flag.
            val ctx = activity ?: return
            skipPermissionCheck = true
            updateNotificationVisibility()
            PermissionManager.openNotificationSettings(ctx)
        }

        override fun onClose() {
            skipPermissionCheck = true
            updateNotificationVisibility()
        }
    }

    /**
     * Ids of groups disbanded or left while the fragment was not visible. A repeated id is stored
     * twice, and removeGroupConversation then runs once per entry.
     */
    private val pendingGroupIds = java.util.ArrayList<String>()

    /**
     * When the message connection is down, only a reconnect is started and the rest is skipped.
     * The EVENT_IM_LOGIN handler below reloads only if the adapter is empty.
     */
    override fun onResume() {
        super.onResume()
        if (!MsgConnection.getApi().isConnected) {
            BizUser.getInstance().connectMsg()
            return
        }
        updateNotificationVisibility()
        refreshUsersState()
        flushPendingGroupDisbands()
    }

    private fun flushPendingGroupDisbands() {
        // The list is cleared after the loop, not inside it, so it is never modified while being
        // iterated.
        if (pendingGroupIds.isEmpty()) return
        for (id in pendingGroupIds) {
            removeGroupConversation(id)
        }
        pendingGroupIds.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner is forced hidden first and then shown only if updateNotificationVisibility
        // finds that notifications are disabled.
        notificationPermissionView = findView<NotificationPermissionView>(R.id.lB)
        val vLineTop = findView<View>(R.id.v_line_top)
        vLineTop.setViewVisible(conversationType == MODE_ALL)
        notificationPermissionView?.bringToFront()
        //初始不显示内容，检测完权限再展示
        notificationPermissionView?.visibility = View.GONE
        notificationPermissionView?.listener = notificationPermissionListener
        updateNotificationVisibility()

        // Called without an argument, so the default of showLoading from the base declaration
        // applies; only true shows the dialog.
        loadConversation()

        // Online state is requested only when scrolling settles, so one request covers the rows
        // that ended up on screen.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //list 停止滚动才刷新用户状态
                    refreshUsersState()
                }
            }
        })

        // Initialize label click listeners
        initLabel()
    }

    /**
     * Same reload as startRefresh; the scroll to the top is issued right after the reload request.
     */
    override fun finishRefresh() {
        onRefreshRequested()
        //消息tap 会话列表刷新数据的时候滑动到顶部
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Full reload: clears the local map, the adapter items and BizIM's state, then asks BizIM to
     * load again.
     */
    override fun onRefreshRequested() {
        // While disconnected nothing is cleared, so the old list stays on screen.
        if (!MsgConnection.getApi().isConnected) {
            //如果消息未登陆，先登陆，再拉取数据
            BizUser.getInstance().connectMsg()
            return
        }
        conversationMap.clear()
        adapter?.clearItems()
        BizIM.getInstance().reset()
        loadConversation()
        updateNotificationVisibility()
        flushPendingGroupDisbands()
    }

    /**
     * After the base handling, also deletes the conversation in BizIM by its prop type and peer
     * id.
     */
    override fun onConversationDeleted(conversation: TConversation) {
        super.onConversationDeleted(conversation)
        BizIM.getInstance().deleteConversation(conversation.propType.toLong(), conversation.peerId)
    }

    override fun deleteConversation(conversation: TConversation, callBack: IUIKitCallback<Long>?) {
        super.deleteConversation(conversation, callBack)
        BizIM.getInstance().setConversationPinned(conversation.conversationId, !conversation.pinned, callBack)
    }

    /**
     * Checks run in order: the dismissal flag wins, MODE_ONLINE never shows the banner, and only
     * then is the system setting read.
     */
    fun shouldShowNotification(): Boolean {
        if (skipPermissionCheck) return false
        if (conversationType == MODE_ONLINE) return false
        //未开启权限展示权限通知栏
        return !PermissionManager.isNotificationEnabled(activity)
    }

    override fun getAdapterListener(): ConversationAdapterListener = conversationAdapterListener

    /**
     * Joins the visible rows' peer ids with commas. For example, visible rows with peers a, b and
     * null give "a,b". Returns null when there is no list or data. With no visible rows both
     * positions are -1, subList throws, and the error is logged and null is returned.
     */
    private fun getVisibleUserIds(): String? {
        var userIds: String? = null
        val recyclerView = recyclerView
        if (recyclerView != null) {
            // Requires a LinearLayoutManager; this cast sits outside the try.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            try {
                val adapter = adapter
                if (adapter != null) {
                    val list = adapter.data
                    if (list != null) {
                        val ids = list.subList(firstVisibleItem, lastVisibleItem + 1)
                            .mapNotNull { conv -> conv?.peerId }
                        userIds = ids.joinToString(",")
                    }
                }
            } catch (e: Exception) {
                e.message?.let { Timber.logError(it.toString(), TAG) }
            }
        }
        return userIds
    }

    private val conversationAdapterListener = object : SimpleConversationAdapterListener() {
        // Count changes drive updateLoadingState, so the empty or loading state follows the item
        // count.
        override fun onCountChanged(count: Int) {
            super.onCountChanged(count)
            //会话列表数据变化 内容动态处理显示隐藏
            updateLoadingState(count)
        }

        override fun onItemClick(data: TConversation?) {
            super.onItemClick(data)
            data ?: return
            val ctx = activity ?: return
            // In MODE_ONLINE the fragment does no navigation itself and leaves the click to the
            // host.
            if (conversationType == MODE_ONLINE) {
                conversationClickListener?.onConversationClick(data)
            } else {
                // Admin C2C conversations, whose user ids are in BizNotify.ADMIN_IDS, open the
                // official-message screen, and one specific admin id opens the dynamic-message
                // route. Conversation types other than C2C and group are ignored.
                if (data.conversation?.type == V2TIMConversation.V2TIM_C2C && BizNotify.ADMIN_IDS.contains(data.userId)) {
                    //官方消息入口
                    if (data.userId == "10000106") {
                        EventAgentWrapper.instance.trackEventPairs("dynamic_message_enter_click", "unread_cnt" to data.unreadCount.toString())
                        ARouter.getInstance().build("/app/dynamic/message").withString("key_dynamic_conversation_id", data.conversationId).withString("key_dynamic_message_id", data.userId).navigation()
                    } else {
                        // Falls back to the conversation's showName when IMUtils returns null or
                        // empty notify text.
                        var showName: String? = IMUtils.getNotifyText(data.userId)
                        showName = if (TextUtils.isEmpty(showName)) data.showName else showName
                        IMOfficialMsgActivityBuilder.create(data.userId).setConversationType(data.propType).setConversationId(data.conversationId).setUserName(showName).launch(ctx)
                    }
                } else if (data.conversation?.type == V2TIMConversation.V2TIM_C2C) {
                    //单聊
                    IMChatActivityBuilder.create(data.userId).setConversationType(data.propType).setUserName(data.showName).setAvatar(data.faceUrl).setSourceData("conversation").setBigUserPlaceholder(data.extraCount == 1).launch(ctx)
                    // The placeholder flag passed above uses extraCount, which the online-state
                    // requests fill from hasPhotoWall.
                    EventAgentWrapper.instance.trackEventPairs("chat_message_click")
                } else if (data.conversation?.type == V2TIMConversation.V2TIM_GROUP) {
                    //群聊
                    IMGroupActivityBuilder.create(data.groupId).setEnterWay("private_list").setGroupName(data.showName).launch(ctx)
                }
            }
        }

        override fun onItemUpdate(data: TConversation?) {
            super.onItemUpdate(data)
            // Item updates pass the item, possibly null, to showConversationDialog.
            showConversationDialog(data)
        }
    }

    /**
     * Disband and leave are handled the same way: the group is removed now if the fragment is
     * visible, otherwise queued for flushPendingGroupDisbands.
     */
    private val groupEventListener = object : GroupEventListener() {
        override fun onGroupDisband(groupID: String?) {
            groupID ?: return
            if (isVisible) {
                removeGroupConversation(groupID)
            } else {
                pendingGroupIds.add(groupID)
            }
        }

        override fun onLeaveGroup(groupID: String?) {
            groupID ?: return
            if (isVisible) {
                removeGroupConversation(groupID)
            } else {
                pendingGroupIds.add(groupID)
            }
        }

        // Group info changes are ignored here.
        override fun onGroupInfoChanged(groupID: String?) {}
    }

    private val msgAddListener = object : BizIM.BizIMAddListener {
        override fun onConversationsAdded(data: MutableList<TConversation>?) {
            // Null or empty batches are dropped before addConversations.
            if (data.isNullOrEmpty()) return
            addConversations(data)
        }
    }

    private val msgUpdateListener = object : BizIM.BizIMUpdateListener {
        override fun onConversationUpdated(data: TConversation?) {
            data ?: return
            updateConversation(data)
        }
    }

    private val msgDeleteListener = object : BizIM.BizIMDeleteListener {
        override fun onConversationDeleted(data: TConversation?) {
            data ?: return
            removeConversation(data)
        }
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * The listeners are attached before the view exists, so their view work goes through the
     * nullable adapter and recyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBusManager.getInstance().defaultBus.isRegistered(this)) {
            EventBusManager.getInstance().defaultBus.register(this)
        }
        BizIM.getInstance().addAddListener(msgAddListener)
        BizIM.getInstance().addUpdateListener(msgUpdateListener)
        BizIM.getInstance().addDeleteListener(msgDeleteListener)
        TUIGroupService.getInstance().addStrongGroupEventListener(groupEventListener)
    }

    /**
     * Every listener added in onCreate is removed here, so BizIM and TUIGroupService keep no
     * reference to the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().defaultBus.unregister(this)
        BizIM.getInstance().removeAddListener(msgAddListener)
        BizIM.getInstance().removeUpdateListener(msgUpdateListener)
        BizIM.getInstance().removeDeleteListener(msgDeleteListener)
        TUIGroupService.getInstance().removeStrongGroupEventListener(groupEventListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(imEvent: IMEvent?) {
        imEvent ?: return
        // Any other event type is ignored.
        when (imEvent.event) {
            IMEvent.EVENT_IM_LOGIN -> {
                // EVENT_IM_LOGIN reloads only when the adapter has no items. Otherwise it is
                // ignored.
                if (adapter?.isDataEmpty == true) {
                    loadConversation()
                    return
                }
            }

            IMEvent.EVENT_LOAD_FINISH -> {
                // Finishes both pull-to-refresh and load-more, and marks no-more only when
                // isNoData is true, with null treated as false. It also closes a dialog opened by
                // loadConversation(true).
                refreshLayout?.finishRefresh(true)
                refreshLayout?.setNoMore(imEvent.isNoData ?: false)
                refreshLayout?.finishLoadMore(true)

                RLoadingDialog.cancel()
                if (imEvent.isNoData == false) {
                }
            }
        }
    }

    /**
     * Only an explicit true shows the loading dialog; null and false load without it.
     */
    override fun loadConversation(showLoading: Boolean?) {
        if (showLoading == true) RLoadingDialog.show(context, true)
        BizIM.getInstance().loadConversations()
    }


    override fun cacheConversations(data: MutableList<TConversation>) {
        super.cacheConversations(data)
        // Online state is requested 500 ms after caching, for whichever rows are visible at that
        // moment.
        recyclerView?.postDelayed({
            refreshUsersState()
        }, 500)
    }

    /**
     * The first view gets the selected colour and font, the other two the normal ones. Colours are
     * always applied, but fonts only when a context exists.
     */
    private fun updateTabStyles(selectedTV: TextView?, otherTV1: TextView?, otherTV2: TextView?) {
        // Set text colors
        selectedTV?.setTextColor(Color.parseColor("#FF151D15"))
        otherTV1?.setTextColor(Color.parseColor("#FF919DA7"))
        otherTV2?.setTextColor(Color.parseColor("#FF919DA7"))
        // Set typefaces
        val ctx = context ?: return
        selectedTV?.typeface = ResourcesCompat.getFont(ctx, R.font.tab_selected)
        otherTV1?.typeface = ResourcesCompat.getFont(ctx, R.font.tab_normal)
        otherTV2?.typeface = ResourcesCompat.getFont(ctx, R.font.tab_normal)
    }

    /* 1全部 2在线 3未读 */
    @SuppressLint("NotifyDataSetChanged")
    private fun initLabel() {
        // Set click listeners for each TextView
        tipView?.setOnSingleClickListener {
            // Only the all tab keeps pull-to-refresh enabled. It sends no status request and never
            // loads more pages.
            refreshLayout?.setEnableRefresh(true)
            adapter?.apply {
                if (this is IMConversationAdapter) {
                    updateTabStyles(tipView, errorView, footerView)
                    loadingManager?.hideContent()
                    mode = LABEL_ALL
                    notifyDataSetChanged()
                }
            }
        }
        errorView?.setOnSingleClickListener {
            refreshLayout?.setEnableRefresh(false)
            adapter?.apply {
                if (this is IMConversationAdapter) {
                    updateTabStyles(errorView, tipView, footerView)
                    loadingManager?.hideContent()
                    mode = LABEL_ONLINE
                    notifyDataSetChanged()
                    // The online tab refreshes online state for every loaded conversation, then
                    // checks whether enough conversations match.
                    refreshUsersOnlineStatus()
                }
            }
        }
        footerView?.setOnSingleClickListener {
            refreshLayout?.setEnableRefresh(false)
            adapter?.apply {
                if (this is IMConversationAdapter) {
                    updateTabStyles(footerView, tipView, errorView)
                    loadingManager?.hideContent()
                    mode = LABEL_UNREAD
                    notifyDataSetChanged()
                    // Unread counts are already on the items, so the unread tab checks for paging
                    // at once, without a network request.
                    loadMoreIfFewFiltered()
                }
            }
        }
    }

    /**
     * Applies the fragment's mode to the adapter style right after the base adapter is created.
     */
    override fun createAdapter(): BaseRVAdapter<TConversation> {
        return super.createAdapter().also {
            if (it is IMConversationAdapter) {
                it.setStyle(conversationType)
            }
        }
    }

    /**
     * Sends online-state requests for all loaded peer ids in chunks of at most 2000; for example,
     * 4500 ids go out as 2000, 2000 and 500. loadMoreIfFewFiltered runs once, after the last batch
     * answers with success or failure, or immediately when there are no ids.
     */
    private fun refreshUsersOnlineStatus() {
        var data: MutableList<String>? = null
        val adapter = adapter
        val conversations = adapter?.data
        if (adapter != null && conversations != null) {
            data = conversations.mapNotNull { it?.peerId }.toMutableList()
        }
        if (data != null && data.isNotEmpty()) {
            // data is non-empty here, so chunked always gets a positive size.
            val chunkSize = if (data.size <= 2000) data.size else 2000
            val batches = data.chunked(chunkSize)
            var batchCount = batches.size
            for (batch in batches) {
                // Every id is followed by a comma, including the last one, e.g. "a,b,".
                // getVisibleUserIds, by contrast, adds no trailing comma.
                var userIds = ""
                batch.forEach {
                    userIds += "$it,"
                }
                IMUserOnlineRequest.create().withUserIds(userIds)
                    .setListener(object : ModelRequestListener<List<UserOnline>> {
                        override fun onSuccess(response: BizInfo<List<UserOnline>>?) {
                            response?.data?.let { listUsers ->
                                listUsers.forEach {
                                    // The cached conversation is updated, then the same object is
                                    // stored in BizIM's map under its built key, so BizIM holds
                                    // what the adapter shows.
                                    conversationMap[it.uid]?.conversationKind = it.online
                                    conversationMap[it.uid]?.groupKind = it.in_live
                                    conversationMap[it.uid]?.note = it.liveid
                                    conversationMap[it.uid]?.tag = it.relationRemark
                                    conversationMap[it.uid]?.extraCount = it.hasPhotoWall
                                    conversationMap[it.uid]?.let { conv ->
                                        val conversationKey = BizIM.getInstance()
                                            .buildConversationKey(conv.propType.toLong(), conv.peerId)
                                        BizIM.getInstance().conversationMap[conversationKey] = conv
                                    }
                                }
                            }
                            // Redraws after each batch, so rows update as batches arrive.
                            adapter?.notifyDataSetChanged()
                            // The answer that brings the captured counter to zero triggers the
                            // paging check.
                            batchCount--
                            if (batchCount == 0) {
                                loadMoreIfFewFiltered()
                            }
                        }

                        override fun onFailure(code: Int, msg: String?, response: BizInfo<List<UserOnline>>?) {
                            batchCount--
                            if (batchCount == 0) {
                                loadMoreIfFewFiltered()
                            }
                        }
                    })
                    .createSimpleEngine()
            }
        } else {
            // Load more data if the list is small after filtering
            loadMoreIfFewFiltered()
        }
    }

    /**
     * Only the online and unread modes act. No matches shows the empty view, 1 to 9 matches loads
     * another page with the dialog, and 10 or more does nothing. For example, 3 unread among 50
     * loaded triggers a load.
     */
    private fun loadMoreIfFewFiltered() {
        val adapter = adapter
        if (adapter is IMConversationAdapter) {
            when (adapter.mode) {
                LABEL_ONLINE -> {
                    // Check if online conversations are few
                    val onlineIds = ArrayList<String>()
                    adapter.data?.forEach {
                        if (it.isConversationKind()) {
                            onlineIds.add(it.peerId)
                        }
                    }
                    if (onlineIds.isEmpty()) {
                        showEmptyView()
                    } else if (onlineIds.size < 10) {
                        loadConversation(true)
                    }
                }

                LABEL_UNREAD -> {
                    // Check if unread conversations are few
                    val unreadIds = ArrayList<String>()
                    adapter.data?.forEach {
                        if (it.unreadCount > 0) {
                            unreadIds.add(it.peerId)
                        }
                    }
                    if (unreadIds.isEmpty()) {
                        showEmptyView()
                    } else if (unreadIds.size < 10) {
                        loadConversation(true)
                    }
                }

                else -> {
                    // For all conversations, no need to load more
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshUsersState() {
        val userIds = getVisibleUserIds()
        // Logs only when isFeatureDisabled returns true.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "refreshUsersState:userIds:$userIds")
        }
        // Sends no request when no row is visible or the list has no data.
        if (userIds.isNullOrEmpty()) {
            return
        }
        val request = IMUserOnlineRequest.create().withUserIds(userIds)
        // Sends the comma-joined visible ids as a form post.
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(
                SimpleRequestListener.create(object : ModelRequestListener<List<UserOnline>> {
                    override fun onFailure(code: Int, msg: String?, response: BizInfo<List<UserOnline>>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(TAG, "refreshUsersState:onFailure:errCode:$code errMsg:$msg")
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(response: BizInfo<List<UserOnline>>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(TAG, "refreshUsersState:onResponse:data:" + response?.data)
                        }
                        response?.data?.let { listUsers ->
                            listUsers.forEach {
                                // Applies the same field copy and BizIM map write as
                                // refreshUsersOnlineStatus, but only for the visible rows and with
                                // no paging check afterwards.
                                conversationMap[it.uid]?.conversationKind = it.online
                                conversationMap[it.uid]?.groupKind = it.in_live
                                conversationMap[it.uid]?.note = it.liveid
                                conversationMap[it.uid]?.tag = it.relationRemark
                                conversationMap[it.uid]?.extraCount = it.hasPhotoWall
                                conversationMap[it.uid]?.let { conv ->
                                    val conversationKey = BizIM.getInstance()
                                        .buildConversationKey(conv.propType.toLong(), conv.peerId)
                                    BizIM.getInstance().conversationMap[conversationKey] = conv
                                }
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                })
            )
            .postForm()
    }

    /**
     * Reads status from the IM SDK instead of the server. Only conversationKind is updated, from
     * statusType, and BizIM's map is not touched. userIds is null when the adapter or its data is
     * missing.
     */
    private fun refreshUsersStateFromTim() {
        var userIds: MutableList<String>? = null
        val adapter = adapter
        val conversations = adapter?.data
        if (adapter != null && conversations != null) {
            userIds = conversations.mapNotNull { it?.peerId }.toMutableList()
        }
        V2TIMManager.getInstance().getUserStatus(userIds, object : V2TIMValueCallback<List<V2TIMUserStatus>?> {
            override fun onSuccess(response: List<V2TIMUserStatus>?) {
                try {
                    response?.let {
                        it.forEach { status ->
                            val conv = conversationMap[status.userID]
                            conv?.conversationKind = status.statusType

                        }
                        adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    // Exceptions while applying the statuses are logged and not rethrown.
                    HLog.i(TAG, "refreshUsersStateFromTim:onSuccess error:$e")
                }
            }

            override fun onError(code: Int, desc: String?) {
                HLog.i(TAG, "refreshUsersStateFromTim:onFailure:errCode:$code errMsg:$desc")
            }
        })
    }

}
