/*
 * Shows a live room's hot records in a pull-to-refresh list, either the received or the sent ones
 * depending on the type argument. Refresh asks for offset 0 and replaces the adapter's rows.
 * Load-more asks from the offset the last response returned and appends only the rows whose
 * createdAt is not already listed. Both paths store the new offset and update the load-more and
 * no-more flags before changing the list. Tapping a row opens RoomHotDetailDialog for that record.
 */
package com.melrilia.livo.room.dialog.redpacket

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadRounded
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentRedPacketRecordBinding
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.room.create.request.RoomHotRecordRequest
import com.melrilia.livo.room.create.request.RoomHotSendRecordRequest
import com.melrilia.livo.room.data.RoomRedPacketRecord
import com.melrilia.livo.room.data.RoomRedPacketRecordBean
import com.melrilia.livo.room.dialog.RoomHotDetailDialog
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class HotRecordFragment : BaseFragment() {

    /**
     * Set by newInstance in the arguments, so a fragment the system recreates keeps its type and
     * live id.
     */
    private val recordType: Int get() = requireArguments().getInt("recordType", TYPE_RECEIVE)

    /**
     * Next page cursor, taken from each successful response (0 when the response has none) and
     * passed to loadMoreRecords by the load-more listener.
     */
    private var offset = 0

    /**
     * Sent as the from id of both record requests.
     */
    private val liveId: String get() = requireArguments().getString("liveId", "")

    companion object {

        // Instances must come from here, because recordType and liveId read requireArguments(),
        // which throws when no arguments were set.
        fun newInstance(type: Int, liveId: String): HotRecordFragment {
            HotRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt("recordType", type)
                    putString("liveId", liveId)
                }
            }.let {
                return it
            }
        }

        // TYPE_RECEIVE selects RoomHotRecordRequest; any other value, TYPE_SEND included, selects
        // RoomHotSendRecordRequest.
        const val TYPE_RECEIVE = 0
        const val TYPE_SEND = 1
    }

    /**
     * Assigned in onCreateView; the request callbacks use binding.srl, so they expect the view to
     * exist.
     */
    private lateinit var binding: FragmentRedPacketRecordBinding

    @SuppressLint("NotifyDataSetChanged")
    private val adapter: BaseQuickAdapter<RoomRedPacketRecord, BaseViewHolder> =
        object : BaseQuickAdapter<RoomRedPacketRecord, BaseViewHolder>(R.layout.Ya, data = null) {
            // Coin records show V8 and hide the ig icon; other records load receiveIcon into ig.
            // uF shows only for sent records and xF only for received ones.
            override fun convert(holder: BaseViewHolder, item: RoomRedPacketRecord) {
                holder.setText(R.id.gO, TimeUtils.formatDateTime(item.createdAt))
                holder.setText(R.id.vz, item.amount.toString())
                holder.setText(R.id.tE, item.receiveContent?.getLocalizedValue())
                holder.setGone(R.id.ig, item.isCoins())
                holder.setVisible(R.id.V8, item.isCoins())
                holder.setGone(R.id.uF, recordType != TYPE_SEND)
                holder.setVisible(R.id.xF, recordType == TYPE_RECEIVE)

                holder.getView<ImageView>(R.id.Fx).setImageResource(
                    item.takeIf { it.caseBy == "roomHeatRanking" }?.let {
                        R.drawable.icon_room_hot_rank_icon
                    } ?: R.drawable.icon_room_hot_icon
                )
                holder.getView<ImageView>(R.id.ig).loadRounded(item.receiveIcon)

            }

        }

    /**
     * Runs at construction after the adapter initializer above. The row is looked up in
     * adapter.data at click time, so the dialog gets the id and caseBy currently shown at that
     * position.
     */
    init {
        adapter.setOnItemClickListener { _, _, position ->
            RoomHotDetailDialog().apply {
                this.redPacketId = adapter.data[position].id
                this.rankType = adapter.data[position].caseBy
                this.dataIndex = recordType
            }.showDialog(childFragmentManager, null)
        }
    }

    /**
     * Pull-down always restarts from offset 0.
     */
    private val refreshListener = OnRefreshListener {
        refreshRecords()
    }

    /**
     * Pull-up passes the offset stored by the last successful response.
     */
    private val loadMoreListener = OnLoadMoreListener {
        loadMoreRecords(offset)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedPacketRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading manager is set up here because refreshRecords, called at the end of this
        // method, uses it.
        initLoadingManager(findView(R.id.Wd) as ViewGroup)

        binding.srl.setOnRefreshListener(refreshListener)
        binding.srl.setOnLoadMoreListener(loadMoreListener)

        binding.mList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        binding.mList.adapter = adapter

        refreshRecords()
    }

    /**
     * The retry on the error view re-runs a full refresh from offset 0.
     */
    override fun onRetry() {
        super.onRetry()
        refreshRecords()
    }


    /**
     * A null or empty page clears the list and shows the content area, so an empty result displays
     * an empty list rather than the error view.
     */
    fun replaceRecords(data: RoomRedPacketRecordBean?) {
        if (data?.list.isNullOrEmpty()) {
            adapter.setList(null)
            loadingManager.showContent()
        } else {
            adapter.setList(data?.list)
        }
    }

    /**
     * A null list is ignored. filterDuplicates removes items from the passed list itself before it
     * is appended.
     */
    private fun addRecords(data: ArrayList<RoomRedPacketRecord>?) {
        data?.let {
            adapter.addData(filterDuplicates(data))
        }
    }

    /**
     * Filters out duplicate records from the new data that already exist in the adapter's data list.
     *
     * @param newData The new data to be filtered for duplicates.
     * @return The new data list with duplicates removed.
     */
    private fun filterDuplicates(newData: ArrayList<RoomRedPacketRecord>): ArrayList<RoomRedPacketRecord> {
        val existingData: List<RoomRedPacketRecord> = adapter.data ?: return newData
        if (!existingData.isEmpty()) {
            if (newData.isNotEmpty()) {
                val duplicates: ArrayList<RoomRedPacketRecord> = ArrayList()

                // Check each item in the new data list for duplicates
                for (item in newData) {
                    // Duplicates are collected first and removed after the loop, so the list is
                    // not changed while it is being iterated. For example, with existing createdAt
                    // {100, 200} and new {200, 300}, only 300 is appended.
                    if (isDuplicate(item, existingData)) {
                        duplicates.add(item)
                    }
                }

                // Remove all duplicate items from the new data list
                newData.removeAll(duplicates)
            }
        }

        return newData
    }


    /**
     * Checks if the given record exists in the list of existing records.
     *
     * @param record The record to be checked for duplication.
     * @param existingRecords The list of records that already exist in the adapter's data list.
     * @return True if the record is a duplicate, false otherwise.
     */
    fun isDuplicate(record: RoomRedPacketRecord?, existingRecords: List<RoomRedPacketRecord>): Boolean {
        if (existingRecords.isEmpty() || record == null) {
            return false
        }
        for (existingRecord in existingRecords) {
            // Matching uses createdAt alone, so a different record with the same createdAt as a
            // listed one is also dropped. Each new item scans every existing row.
            if (existingRecord.createdAt == record.createdAt) {
                return true
            }
        }
        return false
    }

    private fun refreshRecords() {
        // A refresh always requests from offset 0.
        requestRecords(0, object : ModelRequestListener<RoomRedPacketRecordBean> {
            override fun onResponse(response: BizInfo<RoomRedPacketRecordBean>?) = Unit

            override fun onSuccess(response: BizInfo<RoomRedPacketRecordBean>?) {
                binding.srl.finishRefresh(true)
                // A success without data is treated as a failure with code -1 and no message.
                if (response?.data == null) {
                    onFailure(-1, "", null)
                    return
                }
                loadingManager.hideContentKeepSpace()
                offset = response.data?.offset ?: 0
                // 更新加载更多状态
                updateLoadState(response.data)

                replaceRecords(response.data)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomRedPacketRecordBean>?
            ) {
                binding.srl.finishRefresh(false)
                // With no rows, the error view is shown. With rows, a toast is shown instead so
                // the list stays visible; an empty message falls back to string IM.
                if (adapter.data.isEmpty()) loadingManager.showErrorDefault() else {
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) {
                        StringUtils.getStringRes(R.string.IM)
                    } else errMsg)
                }
            }

        })
        // This runs right after the request is started, and the spinner appears only when the list
        // is empty, so refreshing over existing rows does not blank them.
        if (adapter.data.isEmpty()) loadingManager.showLoading()
    }

    private fun loadMoreRecords(offset: Int) {
        requestRecords(offset, object : ModelRequestListener<RoomRedPacketRecordBean> {
            override fun onSuccess(response: BizInfo<RoomRedPacketRecordBean>?) {
                binding.srl.finishLoadMore(true)
                if (response?.data == null) {
                    onFailure(-1, "", null)
                    return
                }
                // The qualifier is needed because the parameter named offset shadows the field.
                this@HotRecordFragment.offset = response.data?.offset ?: 0
                // 更新加载更多状态
                updateLoadState(response.data)

                addRecords(response.data?.list)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomRedPacketRecordBean>?
            ) {
                // Only the load-more animation stops. offset is unchanged, so the next pull
                // retries the same page.
                binding.srl.finishLoadMore(false)
            }

            override fun onResponse(response: BizInfo<RoomRedPacketRecordBean>?) = Unit

        })
    }

    /**
     * Load-more is enabled when the adapter already holds rows or this page has any. From
     * refreshRecords this runs before replaceRecords, so lastIndex still reflects the old rows.
     * For example, an empty adapter with an empty page disables load-more. No-more is set whenever
     * hasMore() is false.
     */
    fun updateLoadState(resultData: RoomRedPacketRecordBean?) {
        if (resultData == null) {
            return
        }

        val lastIndex = adapter.data.lastIndex
        val data = resultData
        binding.srl.setEnableLoadMore(lastIndex != -1 || !data.list.isNullOrEmpty())

        val hasMore = data.hasMore()
        binding.srl.setNoMore(!hasMore)
    }


    /**
     * Both request types get the same offset, liveId as from id, and listener; only the request
     * class differs by recordType.
     */
    private fun requestRecords(offset: Int, listener: ModelRequestListener<RoomRedPacketRecordBean>) {
        if (recordType == TYPE_RECEIVE) {
            RoomHotRecordRequest.create().withOffset(offset)
                .withFromId(liveId).setListener(listener).createEngine()
        } else {
            RoomHotSendRecordRequest.create().withOffset(offset)
                .withFromId(liveId).setListener(listener).createEngine()
        }
    }
}
