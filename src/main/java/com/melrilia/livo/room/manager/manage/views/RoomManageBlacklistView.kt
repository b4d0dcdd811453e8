/*
 * Shows a paged list of the users a room has kicked and lets a manager lift a kick after
 * confirming in a dialog. The create factory sets the BlacklistListener and then calls
 * onLoadingStart, which binds the views and the adapter. onLoadingEnd and onRetry load the first
 * page. A refresh always asks from offset 0 and replaces the list. A load-more asks from the saved
 * offset and appends. The fields offset and blacklistCount, together with whether the adapter is
 * empty, are shared by the request callbacks and decide which state is shown: loading, error,
 * empty or a toast.
 */
package com.melrilia.livo.room.manager.manage.views

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.recyclerview.BottomDecoration
import com.melrilia.livo.biz.baseui.views.BasePagerView
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.manager.manage.adapter.RoomManageBlacklistAdapter
import com.melrilia.livo.room.manager.manage.bean.RoomAdminBean
import com.melrilia.livo.room.manager.manage.bean.RoomAdminsResultBean
import com.melrilia.livo.room.request.RoomCancelKickRequest
import com.melrilia.livo.room.request.RoomPunishUsersRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomManageBlacklistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePagerView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * These view fields stay null until onLoadingStart binds them, and every use goes through a
     * safe call.
     */
    private var refreshLayout: RefreshLayout? = null
    private var countText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RoomManageBlacklistAdapter? = null
    /**
     * Start position for the next load-more, taken from data.offset in each successful response;
     * refreshes ignore it and send 0.
     */
    private var offset = 0
    /**
     * Total taken from the server on each refresh and lowered by one locally after each removal,
     * so the header stays current without a refetch.
     */
    private var blacklistCount = 0
    /**
     * Supplies the room ids for the requests and the context for the confirm dialog; if it is
     * null, row actions do nothing.
     */
    var blacklistListener: BlacklistListener? = null

    override fun getLayoutId(): Int {
        return R.layout.view_room_manage_blacklist
    }


    override fun onClick(v: View?) {
    }

    override fun onRetry() {
        super.onRetry()
        getBlacklist()
    }

    override fun onLoadingStart() {
        super.onLoadingStart()

        setLoading(findViewById<ViewGroup?>(R.id.loading_container))
        // The refresh and load-more listeners are attached here, so pull gestures only start
        // requests once this method has run.
        refreshLayout = findViewById<View>(R.id.refresh_layout) as RefreshLayout?
        refreshLayout?.setOnRefreshListener(refreshListener)
        refreshLayout?.setOnLoadMoreListener(loadMoreListener)
        countText = findViewById<TextView?>(R.id.tv_blacklist_count)
        recyclerView = findViewById<RecyclerView?>(R.id.rv_blacklist)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Adds 16dp of spacing below each row.
        recyclerView?.addItemDecoration(BottomDecoration(16.dpToPxInt()))
        // The row-action listener is set before the adapter is attached to the RecyclerView.
        adapter = RoomManageBlacklistAdapter().apply {
            listener = blacklistAdapterListener
        }
        recyclerView?.adapter = adapter
    }

    override fun onLoadingEnd() {
        super.onLoadingEnd()
        getBlacklist()
    }

    private val blacklistAdapterListener = object : RoomManageBlacklistAdapter.ManageBlacklistListener {
        // A tap on a row's action opens a confirmation dialog; nothing is sent until the dialog's
        // negative button is pressed.
        override fun onAction(model: RoomAdminBean?) {
            // The dialog needs both a model and a listener that returns a context, otherwise the
            // tap is ignored.
            model ?: return
            blacklistListener?.let { authListener ->
                if (authListener.getContext() == null) return
                TipDialogBuilder.create(blacklistListener?.getContext())
                    .setSpannableContent(buildNameTip(context, R.string.room_manage_remove_blacklist_tips, model.nickname))
                    .setListener(object : SimpleTipDialogListener() {
                        // In this dialog the negative button confirms the removal.
                        override fun onNegativeClick(dialog: Dialog) {
                            super.onNegativeClick(dialog)
                            removeBlacklist(model)
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Load-more stays enabled if the list already has rows or this page brought users. In
     * getBlacklist this runs before setData, so for a first load into an empty adapter that
     * returns 3 users, users is non-empty and load-more is enabled. An empty adapter with an empty
     * page disables it.
     */
    private fun updateRefreshState(data: RoomAdminsResultBean?) {
        data ?: return
        refreshLayout?.setEnableLoadMore(adapter?.isDataEmpty() != true || (data.users?.isNotEmpty()) == true)
        refreshLayout?.setNoMore(!data.hasMore())
    }

    /**
     * Sets the empty text, then shows the content area.
     */
    private fun showEmptyState() {
        refresher?.let {
            it.setEmptyText(StringUtils.getStringRes(R.string.room_manage_blacklist_empty))
        }
        refresher?.showContent()
    }

    /***
     * 获取黑名单列表数据
     */
    private fun getBlacklist() {
        // Handles a first-page response; the refresh animation ends on both paths.
        val requestListener = object : SimpleModelRequestListener<RoomAdminsResultBean>() {
            override fun onSuccess(response: BizInfo<RoomAdminsResultBean>) {
                if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "getBlacklist:onResponse:data:${response.data.toString()}")
                refreshLayout?.finishRefresh(true)
                val data = response.data
                // A missing body is routed through onFailure with code -1 and an empty message, so
                // the generic request_failed text is shown.
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                refresher?.hideContentKeepSpace()
                offset = data.offset
                updateRefreshState(data)
                setData(data)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomAdminsResultBean>?) {
                if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "getBlacklist:onFailure:errCode:${errCode} errMsg:${errMsg}")
                refreshLayout?.finishRefresh(false)
                var msg = errMsg
                if (TextUtils.isEmpty(msg)) msg = StringUtils.getStringRes(R.string.request_failed)
                // The full-screen error appears only when no rows are shown; with rows present, a
                // toast keeps the existing list visible.
                if (adapter?.isDataEmpty() == true) {
                    refresher?.setErrorText(msg)
                    refresher?.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(msg)
                }
            }
        }
        // Always starts from 0. The loading view is shown only over an empty list, so a
        // pull-to-refresh over existing rows keeps them visible.
        requestBlacklist(0, blacklistListener?.getPunishRoomId(), requestListener)
        if (adapter?.isDataEmpty() == true) {
            refresher?.showLoading()
        }
    }

    /***
     * 获取更多黑名单列表数据
     */
    private fun getMoreBlacklist() {
        val requestListener = object : SimpleModelRequestListener<RoomAdminsResultBean>() {
            // Appends the next page without changing the count or the empty state.
            override fun onSuccess(response: BizInfo<RoomAdminsResultBean>) {
                if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "getMoreBlacklist:onResponse:data:${response.data.toString()}")
                refreshLayout?.finishLoadMore(true)
                val data = response.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                offset = data.offset
                updateRefreshState(data)
                adapter?.addItems(data.users)
            }

            // A failed load-more only stops its animation; no message is shown.
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomAdminsResultBean>?) {
                if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "getMoreBlacklist:onFailure:errCode:${errCode} errMsg:${errMsg}")
                refreshLayout?.finishLoadMore(false)
            }
        }
        requestBlacklist(offset, blacklistListener?.getPunishRoomId(), requestListener)
    }

    private fun setBlacklistCount(count: Int) {
        blacklistCount = count
        countText?.text = StringUtils.getStringRes(R.string.room_manage_blacklist_count, blacklistCount)
    }

    /**
     * Replaces the whole list. An empty or null page clears the adapter and shows the empty state,
     * while the count still comes from data.count.
     */
    private fun setData(data: RoomAdminsResultBean) {
        setBlacklistCount(data.count)
        if (!data.users.isNullOrEmpty()) {
            adapter?.setData(data.users)
        } else {
            adapter?.clearItems()
            showEmptyState()
        }
    }

    private val refreshListener = OnRefreshListener {
        getBlacklist()
    }

    private val loadMoreListener = OnLoadMoreListener {
        getMoreBlacklist()
    }

    /***
     * 获取黑名单列表请求
     */
    fun requestBlacklist(offset: Int, roomId: String?, requestListener: SimpleModelRequestListener<RoomAdminsResultBean>) {
        RoomPunishUsersRequest.create()
            .withRoomId(roomId)
            .withType("kick")
            .withOffset(offset)
            .setListener(requestListener)
            .createEngine()
    }

    /***
     * 移除黑名单请求
     */
    private fun removeBlacklist(bean: RoomAdminBean) {
        // On success the row is removed locally instead of the page being reloaded. If it was the
        // last row, the empty state appears.
        val requestListener = object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(response: BizInfo<Any>) {
                if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "doRemoveBlacklistRequest:onResponse:data:${response.data}")
                adapter?.removeItem(bean)
                if (adapter?.isDataEmpty() == true) {
                    showEmptyState()
                }
                // For example, a count of 5 becomes 4 after one removal.
                setBlacklistCount(blacklistCount - 1)
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.room_manage_remove_blacklist_success))
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.request_failed) else errMsg)
            }
        }
        // The cancel request uses getRoomId, not getPunishRoomId, as the live id.
        RoomCancelKickRequest.create()
            .withLiveId(blacklistListener?.getRoomId())
            .withUid(bean.uid)
            .setListener(requestListener)
            .createSimpleEngine()
    }

    /**
     * Implemented by the host to provide the two room ids and a context for dialogs.
     */
    interface BlacklistListener {
        fun getRoomId(): String?
        fun getPunishRoomId(): String?
        fun getContext(): Context?
    }

    companion object {
        const val TAG = "RoomManageBlacklistView"
        /**
         * Builds the view. The listener must be set before onLoadingStart so that later fetches
         * and dialogs can reach it.
         */
        fun create(context: Context, listener: BlacklistListener): RoomManageBlacklistView {
            val roomManageBlacklistView = RoomManageBlacklistView(context)
            roomManageBlacklistView.blacklistListener = listener
            roomManageBlacklistView.onLoadingStart()
            return roomManageBlacklistView
        }
    }
}
