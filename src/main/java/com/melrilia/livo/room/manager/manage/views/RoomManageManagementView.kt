/*
 * Shows a room's administrators in a paged, pull-to-refresh list, removes one after a confirmation
 * dialog and opens a dialog to add one. The host supplies the room id, fragment manager and
 * context through ManagementListener, and create() sets it before binding the views. getAdmins
 * fetches from offset 0 and replaces the rows, while getMoreAdmins continues from the offset kept
 * from the last response and appends rows. Both pass each response through updateRefreshState to
 * switch load-more on or off. totalCount and maxCount keep the last counts, so a removal can lower
 * the shown total without fetching again.
 */
package com.melrilia.livo.room.manager.manage.views

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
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
import com.melrilia.livo.room.dialog.RoomAddAdminDialog
import com.melrilia.livo.room.manager.manage.adapter.RoomManageAdminsAdapter
import com.melrilia.livo.room.manager.manage.bean.RoomAdminBean
import com.melrilia.livo.room.manager.manage.bean.RoomAdminsResultBean
import com.melrilia.livo.room.request.RoomAdminsRequest
import com.melrilia.livo.room.request.RoomRemoveAdminRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomManageManagementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePagerView(context, attrs, defStyleAttr), View.OnClickListener {
    private var refreshLayout: RefreshLayout? = null

    private var countView: TextView? = null

    private var addAdminTextView: TextView? = null

    private var addAdminButton: View? = null

    private var recyclerView: RecyclerView? = null

    private var adminsAdapter: RoomManageAdminsAdapter? = null

    /**
     * Paging cursor copied from each successful response's offset field rather than counted
     * locally. getMoreAdmins sends it back on the next request.
     */
    private var offset: Int = 0

    /**
     * Last total shown in countView. A successful removal lowers it by one.
     */
    private var totalCount: Int = 0

    /**
     * Stored with the total and passed back unchanged on removal, but never shown.
     */
    private var maxCount: Int = 0

    //添加管理员
    private var addAdminDialog: RoomAddAdminDialog? = null

    /**
     * Must be set before any request. While it is null, requests pass a null room id and the
     * remove confirmation returns early.
     */
    var manageListener: ManagementListener? = null

    private val adminsAdapterListener = object : RoomManageAdminsAdapter.ManageAdminsListener {
        override fun onAction(model: RoomAdminBean?) {
            if (model == null) {
                return
            }

            // The confirmation dialog is built on the host's context, so no dialog appears without
            // one.
            if (manageListener == null || manageListener!!.getContext() == null) {
                return
            }

            TipDialogBuilder.create(manageListener?.getContext())
                .setSpannableContent(buildNameTip(context, R.string.rD, model.nickname))
                .setListener(object : SimpleTipDialogListener() {
                    // Removal is started from the negative button, after the base handling of that
                    // click.
                    override fun onNegativeClick(dialog: Dialog) {
                        super.onNegativeClick(dialog)
                        doRemoveAdmin(model)
                    }
                })
                .show()
        }
    }

    /**
     * Pull-to-refresh always reloads from offset 0 and does not page.
     */
    private val refreshListener: OnRefreshListener = OnRefreshListener { v -> getAdmins() }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { refreshLayout -> getMoreAdmins() }

    private val addAdminListener = object : RoomAddAdminDialog.AddAdminListener {

        // The add dialog reads the room id through this property, so it returns null while
        // manageListener is unset.
        override val uid: String?
            get() = manageListener?.getRoomId()

        override fun onAdminAdded() {
            // After an admin is added, the whole list is reloaded instead of one row being
            // inserted.
            getAdmins()
        }
    }


    /**
     * Load-more is disabled only when the adapter holds no rows and the response has no users. For
     * example, an empty list plus an empty page disables it, while three existing rows plus an
     * empty page keep it enabled. A separate call marks "no more" from hasMore().
     */
    private fun updateRefreshState(data: RoomAdminsResultBean?) {

        if (null == data) {
            return
        }

        //更新加载状态
        refreshLayout?.let {
            val isSuccess = if (adminsAdapter?.isDataEmpty == true) {
                !data.users.isNullOrEmpty()
            } else {
                true
            }
            it.setEnableLoadMore(isSuccess)
        }

        //更新加载更多状态
        refreshLayout?.setNoMore(!data.hasMore())
    }

    /**
     * 获取列表更多数据
     */
    private fun getMoreAdmins() {
        val requestListener = object : SimpleModelRequestListener<RoomAdminsResultBean>() {
            override fun onSuccess(response: BizInfo<RoomAdminsResultBean>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getAdmins:onResponse:data:${response.data}")
                }

                // Called before the null check. A null payload then goes through onFailure, which
                // finishes the load-more again with false.
                refreshLayout?.finishLoadMore(true)

                val data = response.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }

                // The cursor moves before the rows are appended, so the next load-more starts
                // after this page.
                offset = data.offset
                updateRefreshState(data)

                adminsAdapter?.addItems(data.users)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomAdminsResultBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getAdmins:onFailure:errCode:$errCode errMsg:$errMsg")
                }

                refreshLayout?.finishLoadMore(false)
            }
        }

        requestAdmins(offset, manageListener?.getRoomId(), requestListener)
    }

    private fun setData(data: RoomAdminsResultBean) {
        // Counts are updated even when the list is empty, and an empty page clears the old rows.
        updateCounts(data.count, data.max)

        val users = data.users
        if (users.isNullOrEmpty()) {
            adminsAdapter?.clearItems()
            showEmptyState()
        } else {
            adminsAdapter?.setData(users)
        }
    }

    /**
     * Puts the empty-list text on the refresher and shows its content area.
     */
    private fun showEmptyState() {
        refresher?.setEmptyText(StringUtils.getStringRes(R.string.fD))
        refresher?.showContent()
    }

    private fun getAdmins() {
        val requestListener = object : SimpleModelRequestListener<RoomAdminsResultBean>() {
            override fun onSuccess(response: BizInfo<RoomAdminsResultBean>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getAdmins:onResponse:data:" + response.data.toString())
                }

                refreshLayout?.finishRefresh(true)

                // A response without data is treated as failure code -1 with an empty message, so
                // the default error string is shown.
                response.data?.let {
                    refresher?.hideContentKeepSpace()
                    offset = it.offset
                    // Runs before setData, so the adapter's emptiness here still reflects the rows
                    // from before this page replaces them.
                    updateRefreshState(it)
                    setData(it)
                } ?: onFailure(-1, "", null)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomAdminsResultBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getAdmins:onFailure:errCode:$errCode errMsg:$errMsg")
                }

                refreshLayout?.finishRefresh(false)


                // A null or empty server message falls back to the default error string.
                val display = if (TextUtils.isEmpty(errMsg)) {
                    StringUtils.getStringRes(R.string.IM)
                } else {
                    errMsg
                }

                // The full-page error is used only when no rows are shown. Otherwise a toast keeps
                // the existing list visible.
                if (adminsAdapter?.isDataEmpty == true) {
                    refresher?.setErrorText(display)
                    refresher?.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(display)
                }

            }
        }

        val roomId = manageListener?.getRoomId()
        // Always starts from offset 0. The stored offset is replaced only when a response
        // succeeds.
        requestAdmins(0, roomId, requestListener)

        // The loading indicator appears only for an empty list, so refreshing an existing list
        // keeps its rows on screen.
        adminsAdapter?.run {
            if (isDataEmpty) {
                refresher?.showLoading()
            }
        }
    }

    private fun requestAdmins(offset: Int, roomId: String?, listener: SimpleModelRequestListener<RoomAdminsResultBean>?) {
        RoomAdminsRequest.create()
            .withOffset(offset)
            .withRoomId(roomId)
            .setListener(listener)
            .createEngine()
    }

    /**
     * On success, the row is removed from the adapter and the total is lowered locally without
     * fetching the list again. On failure, only a toast appears and the list is unchanged.
     */
    fun doRemoveAdmin(model: RoomAdminBean) {

        val listener = object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(response: BizInfo<Any>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "doRemoveAdminRequest:onResponse:data:" + response.data)
                }

                adminsAdapter?.removeItem(model)

                adminsAdapter?.run {
                    // Removing the last row switches the page to the empty state.
                    if (isDataEmpty) {
                        showEmptyState()
                    }
                }

                // For example, a shown total of 3 becomes 2. The max is kept as it was.
                updateCounts(totalCount - 1, maxCount)

                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.qD))
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                val text: String = if (TextUtils.isEmpty(errMsg)) {
                    StringUtils.getStringRes(R.string.IM)
                } else {
                    // The elvis fallback is there only for the non-null type, since the empty and
                    // null cases were handled above.
                    errMsg ?: ""
                }

                ToastUtils.showToastByText(text)
            }
        }


        RoomRemoveAdminRequest.create()
            .withRoomId(manageListener?.getRoomId())
            .withUid(model.uid)
            .setListener(listener)
            .createSimpleEngine()
    }

    private fun updateCounts(total: Int, max: Int) {
        totalCount = total
        maxCount = max

        // Only the total is formatted into the text. The max is stored but not displayed.
        countView?.text = StringUtils.getStringRes(R.string.bD, total)
    }

    private fun showAddAdminDialog() {
        // The dialog is created once with addAdminListener and reused on later clicks.
        if (addAdminDialog == null) {
            addAdminDialog = RoomAddAdminDialog.newInstance(addAdminListener)
        }
        // Nothing is shown unless both the listener and its fragment manager are non-null.
        manageListener?.run {
            getFragmentManager()?.run {
                addAdminDialog?.show(this, "RoomAddAdminDialog")
            }
        }
    }

    /**
     * 添加管理监听
     */
    interface ManagementListener {
        fun getRoomId(): String?

        fun getFragmentManager(): FragmentManager?

        fun getContext(): Context?
    }

    companion object {
        private const val TAG = "RoomManageManagementView"

        /**
         * Binds the views right away through onLoadingStart, so the returned view is ready before
         * any loading callback runs.
         */
        fun create(context: Context, listener: ManagementListener): RoomManageManagementView {
            val view = RoomManageManagementView(context)
            view.manageListener = listener
            view.onLoadingStart()
            return view
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.Vd
    }

    /**
     * Finds the views and wires the refresh, click and adapter listeners. Request callbacks use
     * these fields through safe calls, so before this runs their UI updates are skipped.
     */
    override fun onLoadingStart() {
        super.onLoadingStart()

        setLoading(findViewById<ViewGroup>(R.id.sy))

        // Cast to the refresh library's interface, which supplies the refresh and load-more
        // callbacks used above.
        refreshLayout = findViewById<View>(R.id.xy) as RefreshLayout?
        refreshLayout?.setOnRefreshListener(refreshListener)
        refreshLayout?.setOnLoadMoreListener(loadMoreListener)

        countView = findViewById<TextView>(R.id.TP)
        addAdminTextView = findViewById<TextView>(R.id.JP)
        addAdminTextView?.setOnClickListener(this)

        addAdminButton = findViewById(R.id.H10)
        addAdminButton?.setOnClickListener(this)

        recyclerView = findViewById<RecyclerView>(R.id.BG)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Adds a 16 dp bottom gap after the list rows.
        recyclerView?.addItemDecoration(BottomDecoration(16.dpToPxInt()))

        adminsAdapter = RoomManageAdminsAdapter()
        adminsAdapter?.listener = adminsAdapterListener
        recyclerView?.adapter = adminsAdapter
    }

    override fun onLoadingEnd() {
        super.onLoadingEnd()
        // The first admin fetch starts here, once loading ends.
        getAdmins()
    }


    override fun onRetry() {
        super.onRetry()
        // A retry from the error state reloads from offset 0.
        getAdmins()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        // Only the H10 view opens the add-admin dialog. Any other clicked id falls through to the
        // empty branch.
        when (v.id) {
            R.id.H10 -> {
                showAddAdminDialog()
            }
            else -> {
            }
        }
    }
}
