/*
 * Pager view that lists the users banned in a room, pages through them, and lets a manager lift a
 * ban. The companion create sets banListener and then calls onLoadingStart, which binds the
 * refresh layout, the count label and the RecyclerView with its adapter. onLoadingEnd and onRetry
 * load the first page through getBanned, and pull-to-refresh and load-more go through getBanned
 * and getMoreBanned. Both call requestBannedList, and their callbacks share the offset cursor, the
 * adapter rows and the refresh layout state. Tapping a row's action opens a confirm dialog, and
 * doRemoveBanned then removes that row and lowers the local count.
 */
package com.melrilia.livo.room.manager.manage.views

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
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
import com.melrilia.livo.room.manager.manage.adapter.RoomManageBannedAdapter
import com.melrilia.livo.room.manager.manage.bean.RoomAdminBean
import com.melrilia.livo.room.manager.manage.bean.RoomAdminsResultBean
import com.melrilia.livo.room.request.RoomCancelSilenceRequest
import com.melrilia.livo.room.request.RoomPunishUsersRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomManageBanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePagerView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Supplies the host's data. banRoomId is used when listing banned users, and roomId is used
     * when lifting a ban. A null listener or context makes row actions do nothing.
     */
    interface BanListener {
        val roomId: String?
        val banRoomId: String?
        val context: Context?
    }

    private var refreshLayout: RefreshLayout? = null
    private var bannedCountView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var bannedAdapter: RoomManageBannedAdapter? = null
    /**
     * Cursor returned by the last page response and sent with the next load-more. Refresh requests
     * always send 0, but this field changes only when a response arrives.
     */
    private var offset = 0
    /**
     * Local copy of the header count. It is reset from the server on each first page and lowered
     * by one after every successful unban.
     */
    private var bannedCount = 0
    var banListener: BanListener? = null

    companion object {
        const val TAG = "RoomManageBanView"

        /**
         * banListener must be set before any request, because getBanned and doRemoveBanned read
         * their room ids from it.
         */
        fun create(context: Context, listener: BanListener): RoomManageBanView {
            val managerView = RoomManageBanView(context)
            managerView.banListener = listener
            managerView.onLoadingStart()
            return managerView
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.Td
    }

    override fun onClick(v: View?) {
    }

    private val bannedAdapterListener: RoomManageBannedAdapter.ManageBannedListener =
        object : RoomManageBannedAdapter.ManageBannedListener {
            // Shows a tip naming the user, built with buildNameTip from the view's own context.
            // The dialog itself is built on banListener's context.
            override fun onAction(model: RoomAdminBean?) {
                if (model == null) {
                    return
                }
                if (banListener == null || banListener?.context == null) {
                    return
                }
                TipDialogBuilder.create(banListener?.context)
                    .setSpannableContent(buildNameTip(context, R.string.tD, model.nickname))
                    .setListener(object : SimpleTipDialogListener() {
                        // The unban request is sent from the dialog's negative button callback,
                        // after the base handling has run.
                        override fun onNegativeClick(dialog: Dialog) {
                            super.onNegativeClick(dialog)
                            doRemoveBanned(model)
                        }
                    })
                    .show()
            }
        }

    /**
     * Pull-to-refresh reloads from offset 0, while load-more continues from the stored offset.
     */
    private val refreshListener: OnRefreshListener = OnRefreshListener { getBanned() }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { getMoreBanned() }


    /**
     * Retry after an error screen just refetches the first page.
     */
    override fun onRetry() {
        super.onRetry()
        getBanned()
    }

    override fun onLoadingStart() {
        super.onLoadingStart()
        setLoading(findViewById(R.id.ty))


        // The view is cast to the SmartRefreshLayout interface. The `as RefreshLayout?` cast
        // yields null only when findViewById returns null.
        refreshLayout = findViewById<View>(R.id.G2) as RefreshLayout?
        refreshLayout?.setOnRefreshListener(refreshListener)
        refreshLayout?.setOnLoadMoreListener(loadMoreListener)

        bannedCountView = findViewById(R.id.GQ)
        //RecyclerView
        recyclerView = findViewById(R.id.EG)
        if (recyclerView != null) {
            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // divider
        if (recyclerView != null) {
            recyclerView?.addItemDecoration(BottomDecoration(16.dpToPxInt()))
        }
        // adapter
        bannedAdapter =
            RoomManageBannedAdapter()
        // The adapter listener is attached before the adapter is set on the RecyclerView, so every
        // bound row already has its action handler.
        bannedAdapter?.listener = bannedAdapterListener
        if (recyclerView != null) {
            recyclerView?.adapter = bannedAdapter
        }
    }

    /**
     * The first page is fetched only once loading ends, not when the views are bound.
     */
    override fun onLoadingEnd() {
        super.onLoadingEnd()
        getBanned()
    }

    /**
     * The empty text is set on the refresher before showContent, so the empty state shows that
     * message.
     */
    private fun showEmptyState() {
        refresher?.setEmptyText(StringUtils.getStringRes(R.string.jD))
        refresher?.showContent()
    }

    /**
     * 获取封锁列表
     */
    private fun getBanned() {
        // Fetches the first page. On success it replaces the rows, and on failure it shows either
        // an error screen or a toast.
        val resultListener: SimpleModelRequestListener<RoomAdminsResultBean> =
            object : SimpleModelRequestListener<RoomAdminsResultBean>() {

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<RoomAdminsResultBean?>?
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "getBanned:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                    if (refreshLayout != null) {
                        refreshLayout?.finishRefresh(false)
                    }
                    // An empty or null server message falls back to a generic string resource.
                    var tips = errMsg
                    if (TextUtils.isEmpty(errMsg)) {
                        tips = StringUtils.getStringRes(R.string.IM)
                    }
                    // With no rows yet, the error replaces the content and offers retry. With rows
                    // already showing, they stay and only a toast appears.
                    if (bannedAdapter != null && bannedAdapter?.isDataEmpty!!) {
                        refresher?.setErrorText(tips)
                        refresher?.showErrorDefault()
                    } else {
                        ToastUtils.showToastByText(tips)
                    }
                }

                override fun onResponse(response: BizInfo<RoomAdminsResultBean?>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "getBanned:onResponse:data:" + response.data.toString()
                        )
                    }
                    if (refreshLayout != null) {
                        refreshLayout?.finishRefresh(true)
                    }
                    val data = response.data
                    if (data == null) {
                        // A missing body is treated as a failure with an empty message, so it
                        // shows the generic error text.
                        onFailure(-1, "", null)
                        return
                    }
                    refresher?.hideContentKeepSpace()
                    offset = data.offset
                    // updateLoadState runs before setData, so its isDataEmpty check sees the rows
                    // from before this page. On the very first load it relies on the page's own
                    // users.
                    updateLoadState(data)
                    setData(data)
                }
            }
        requestBannedList(0, banListener?.banRoomId, resultListener)
        // A loading indicator appears only when there are no rows yet. A refresh over existing
        // rows shows just the pull header.
        if (bannedAdapter != null && bannedAdapter?.isDataEmpty!!) {
            refresher?.showLoading()
        }
    }

    /**
     * 获取更多封锁列表
     */
    private fun getMoreBanned() {
        // Fetches the next page from the stored offset and appends its users to the list.
        val resultListener: SimpleModelRequestListener<RoomAdminsResultBean> =
            object : SimpleModelRequestListener<RoomAdminsResultBean>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<RoomAdminsResultBean?>?
                ) {
                    // A failed load-more only closes the footer. It shows no toast or error
                    // screen, and the existing rows stay.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "getMoreBanned:onFailure:errCode:$errCode errMsg:$errMsg"
                        )
                    }
                    if (refreshLayout != null) {
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onResponse(response: BizInfo<RoomAdminsResultBean?>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "getMoreBanned:onResponse:data:" + response.data.toString()
                        )
                    }
                    if (refreshLayout != null) {
                        refreshLayout?.finishLoadMore(true)
                    }
                    val data = response.data
                    if (data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    // The offset moves forward only on success, so a failed load-more retries from
                    // the same cursor.
                    offset = data.offset
                    updateLoadState(data)
                    bannedAdapter?.addItems(data.users)
                }
            }
        requestBannedList(offset, banListener?.banRoomId, resultListener)
    }

    private fun setBannedCount(count: Int) {
        bannedCount = count
        if (bannedCountView != null) {
            // The label text comes from a formatted string resource that takes the count.
            bannedCountView?.text =
                StringUtils.getStringRes(R.string.iD, count)
        }
    }

    /**
     * An empty first page clears the adapter rows and shows the empty state.
     */
    private fun setData(data: RoomAdminsResultBean) {
        // The count comes from the server total, not from the number of rows in this page.
        setBannedCount(data.count)
        val users = data.users
        if (users != null && users.isNotEmpty()) {
            bannedAdapter?.setData(users)
        } else {
            bannedAdapter?.clearItems()
            showEmptyState()
        }
    }

    /**
     * Load-more is enabled if rows already exist, if there is no adapter, or if this page has
     * users. For example, an empty adapter with an empty first page disables it, while an empty
     * adapter with 20 new users enables it. setNoMore then follows hasMore.
     */
    fun updateLoadState(data: RoomAdminsResultBean?) {
        if (data == null) {
            return
        }
        if (refreshLayout != null) {
            refreshLayout?.setEnableLoadMore(
                (bannedAdapter == null || !bannedAdapter!!.isDataEmpty)
                        || (data.users?.isNotEmpty() == true)
            )
        }
        val hasMore = data.hasMore()
        refreshLayout?.setNoMore(!hasMore)
    }

    fun requestBannedList(
        offset: Int,
        roomId: String?,
        listener: SimpleModelRequestListener<RoomAdminsResultBean>
    ) {
        // Lists punished users of type "silence" for the given room, starting at offset.
        RoomPunishUsersRequest
            .create()
            .withRoomId(roomId)
            .withType("silence")
            .withOffset(offset)
            .setListener(listener)
            .createEngine()
    }

    /**
     * Lifts one user's ban and updates the list and count locally, without reloading.
     */
    fun doRemoveBanned(bean: RoomAdminBean) {
        val resultListener: SimpleModelRequestListener<Any?> = object : SimpleModelRequestListener<Any?>() {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<Any?>?
            ) {
                // Failures only toast the message, or the generic one when it is empty. The row
                // stays in the list.
                val errMsgStr = if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                ToastUtils.showToastByText(errMsgStr)
            }

            override fun onResponse(response: BizInfo<Any?>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "doRemoveBannedRequest:onResponse:data:" + response.data)
                }
                if (bannedAdapter != null) {
                    bannedAdapter?.removeItem(bean)
                }
                // Removing the last row switches the view to its empty state.
                if (bannedAdapter != null && bannedAdapter?.isDataEmpty!!) {
                    showEmptyState()
                }
                // The header count drops by one locally. For example, 5 becomes 4 with no refetch.
                setBannedCount(bannedCount - 1)
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.sD))
            }
        }
        RoomCancelSilenceRequest
            .create()
            .withLiveId(banListener?.roomId)
            .withUid(bean.uid)
            .setListener(resultListener)
            .createSimpleEngine()
    }
}
