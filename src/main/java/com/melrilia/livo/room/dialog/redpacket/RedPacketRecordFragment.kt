/*
 * Shows a paged list of red packet records whose kind comes from the "type" argument: 1 is the
 * send list, any other value the get list. Pull-to-refresh asks for offset 0 and replaces the
 * list, while load-more asks from the offset the server last returned and appends only records
 * whose createdAt is not already shown. The mutable offset field links the two paths, and both
 * adjust the refresh layout's load-more and no-more state before the adapter changes. Tapping a
 * row opens RoomRedPacketDetailDialog with that record's id and the same type.
 */
package com.melrilia.livo.room.dialog.redpacket

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentRedPacketRecordBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.room.create.request.RoomRedPacketRecordRequest
import com.melrilia.livo.room.data.RoomRedPacketRecord
import com.melrilia.livo.room.data.RoomRedPacketRecordBean
import com.melrilia.livo.room.dialog.RoomRedPacketDetailDialog
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 功能：红包记录fragment
 */
class RedPacketRecordFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRedPacketRecordBinding
    /**
     * Set by newInstance in the arguments, so a fragment the system recreates keeps its type.
     */
    private val type: Int get() = requireArguments().getInt("type")
    /**
     * Not counted locally: each successful response overwrites it with the server's data.offset,
     * and it starts at 0.
     */
    private var offset = 0

    companion object {
        //创建实例
        fun newInstance(type: Int): RedPacketRecordFragment {
            // The arguments are set before the fragment is attached, so the type getter can read
            // them; a fragment built without newInstance throws from requireArguments when type is
            // read.
            return RedPacketRecordFragment().apply {
                this.arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val adapter =
        object : BaseQuickAdapter<RoomRedPacketRecord, BaseViewHolder>(
            R.layout.Wa, null
        ) {
            override fun convert(helper: BaseViewHolder, item: RoomRedPacketRecord) {
                helper.run {
                    // Only the value 1 means sent records; every other type is shown as received.
                    val isSendRecord = type == 1
                    setText(R.id.qa, if (isSendRecord) "Send" else "Get")
                    setText(
                        R.id.gO,
                        TimeUtils.formatTime(item.createdAt)
                    )
                    setText(R.id.vz, item.amount.toString())
                    setText(R.id.tE, item.receiveAmount.toString())
                    // The two setGone calls are opposite, so for either type exactly one of g2 and
                    // vE is hidden.
                    setGone(R.id.g2, !isSendRecord)
                    setGone(R.id.vE, isSendRecord)
                }
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val fragment = RoomRedPacketDetailDialog()
                // Reads the adapter's current list, so position must match what the adapter holds
                // when the tap arrives.
                fragment.packetId = data[position].id
                fragment.type = type
                fragment.showDialog(childFragmentManager, null)
            }
        }

    //下拉刷新
    private val refreshListener = OnRefreshListener {
        loadFirstPage()
    }

    //加载更多
    private val loadMoreListener = OnLoadMoreListener {
        loadNextPage(offset)
    }

    //添加
    private fun appendRecords(items: ArrayList<RoomRedPacketRecord>?) {
        items ?: return
        // filterDuplicates removes entries from the passed list itself, so the response's list is
        // changed too.
        adapter.addData(filterDuplicates(items))
    }

    //更新加载更多状态
    private fun updateLoadState(data: RoomRedPacketRecordBean?) {
        data ?: return
        // Runs before the page is applied, so adapter.data is the state before it. With nothing
        // shown, load-more turns on only if this page has items; an empty first page leaves it
        // off, while any later page leaves it on.
        binding.srl.setEnableLoadMore(if (adapter.data.isEmpty()) !data.list.isNullOrEmpty() else true)
        binding.srl.setNoMore(!data.hasMore())
    }

    private fun filterDuplicates(items: ArrayList<RoomRedPacketRecord>): ArrayList<RoomRedPacketRecord> {
        val data = adapter.data ?: return items
        if (data.isEmpty() || items.isEmpty()) {
            return items
        }
        val duplicates = ArrayList<RoomRedPacketRecord>()
        for (item in items) {
            // A record counts as already shown when any loaded record has the same createdAt
            // value; other fields are not compared.
            if (containsRecord(item, data)) {
                duplicates.add(item)
            }
        }
        // Duplicates are gathered first and removed afterwards, so the list is not changed while
        // it is being iterated.
        items.removeAll(duplicates.toSet())
        return items
    }

    //分页请求记录
    private fun requestRecords(
        offset: Int,
        listener: ModelRequestListener<RoomRedPacketRecordBean>
    ) {
        // The builder carries the offset and the type, and the listener receives the outcome.
        RoomRedPacketRecordRequest.create()
            .withOffset(offset)
            .withType(type)
            .setListener(listener)
            .createEngine()
    }

    private fun loadFirstPage() {
        requestRecords(0, object : ModelRequestListener<RoomRedPacketRecordBean> {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomRedPacketRecordBean>?
            ) {
                // The refresh indicator stops before the error is shown, whichever error form
                // follows.
                binding.srl.finishRefresh(false)
                // With nothing on screen the full error view appears and its retry calls onRetry;
                // otherwise the loaded records stay and a toast shows the message, or the
                // R.string.IM text when the message is null or empty.
                if (adapter.data.isEmpty()) {
                    loadingManager.showErrorDefault()
                } else {
                    val tips = if (TextUtils.isEmpty(errMsg)) {
                        StringUtils.getStringRes(R.string.IM)
                    } else {
                        errMsg
                    }
                    ToastUtils.showToastByText(tips)
                }
            }

            override fun onResponse(response: BizInfo<RoomRedPacketRecordBean>?) {
            }

            override fun onSuccess(response: BizInfo<RoomRedPacketRecordBean>?) {
                binding.srl.finishRefresh(true)
                val data = response?.data
                if (data == null) {
                    // A success with no data takes the failure path with code -1 and an empty
                    // message, so the default toast text is used.
                    onFailure(-1, "", null)
                    return
                }
                loadingManager.hideContentKeepSpace()
                // The offset is stored before the list is replaced, so the next load-more
                // continues from this response.
                offset = data.offset
                updateLoadState(data)
                refreshRecords(data)
            }
        })
        // This runs after the request has been issued, and the loading view appears only when no
        // records are on screen.
        if (adapter.data.isEmpty()) {
            loadingManager.showLoading()
        }
    }

    private fun loadNextPage(offset: Int) {
        requestRecords(offset, object : ModelRequestListener<RoomRedPacketRecordBean> {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomRedPacketRecordBean>?
            ) {
                // A failed page keeps the offset unchanged, so the next load-more asks for the
                // same page again.
                binding.srl.finishLoadMore(false)
            }

            override fun onResponse(response: BizInfo<RoomRedPacketRecordBean>?) {
            }

            override fun onSuccess(response: BizInfo<RoomRedPacketRecordBean>?) {
                binding.srl.finishLoadMore(true)
                val data = response?.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                // The qualifier is needed because the offset parameter hides the field.
                this@RedPacketRecordFragment.offset = data.offset
                updateLoadState(data)
                appendRecords(data.list)
            }
        })
    }

    /**
     * Check if the list already contains the target record.
     */
    private fun containsRecord(
        item: RoomRedPacketRecord?,
        list: List<RoomRedPacketRecord>
    ): Boolean {
        // An empty list or a null item gives false, so such input is never treated as a duplicate.
        if (list.isEmpty() || item == null) {
            return false
        }
        for (i in list.indices) {
            if (list[i].createdAt == item.createdAt) {
                return true
            }
        }
        return false
    }


    private fun refreshRecords(data: RoomRedPacketRecordBean?) {
        // An empty or missing page clears the list and shows the content area rather than the
        // error view.
        if (data == null || data.list.isNullOrEmpty()) {
            adapter.setList(null)
            loadingManager.showContent()
            return
        }
        adapter.setList(data.list)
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
        // The loading manager must be set up before loadFirstPage, which shows its loading and
        // error views.
        initLoadingManager(findView(R.id.Wd) as ViewGroup)
        binding.run {
            srl.setOnRefreshListener(refreshListener)
            srl.setOnLoadMoreListener(loadMoreListener)

            mList.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
            mList.adapter = adapter
        }
        // The exposure event is chosen by the same type split as the rows; only the get list sends
        // an extra pair.
        if (type == 1) {
            EventAgentWrapper.trackEventPairs("red_envelope_give_list_expo")
        } else {
            EventAgentWrapper.trackEventPairs("red_envelope_grab_list_expo", "red_envelope_type" to "1")
        }
        loadFirstPage()
    }

    /**
     * Retry reloads from offset 0, the same as a pull-to-refresh.
     */
    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }
}
