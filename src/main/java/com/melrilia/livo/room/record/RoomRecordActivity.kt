/*
 * Shows a paged list of one room's records. onCreate reads the live id from the intent and wires
 * the list to the private adapter. It observes two Result streams from RoomRecordVM: one replaces
 * the list on the first load or a refresh, and the other appends on load-more. The refresh and
 * load-more listeners call the view model again with the same id, and the first page is asked for
 * last. start is the entry point because it stores the id under the key onCreate reads.
 */
package com.melrilia.livo.room.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.databinding.ActivityRoomRecordBinding
import com.melrilia.livo.databinding.ItemRoomRecordBinding
import com.melrilia.livo.room.record.bean.RoomRecordBean
import com.melrilia.livo.room.record.vm.RoomRecordVM

/**
 * The room's operation log (kicks, bans, admins, seat changes), newest first, a page at a time
 * through RoomRecordVM.
 */
class RoomRecordActivity : BaseActivity() {
    private var liveId = ""
    private val adapter = RecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRoomRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An intent without the extra gives an empty id, and that id is still sent to the view
        // model.
        liveId = intent.getStringExtra(KEY_LIVE_ID) ?: ""
        binding.rvRecordList.layoutManager = LinearLayoutManager(this)
        binding.rvRecordList.adapter = adapter
        val vm = ViewModelProvider(this)[RoomRecordVM::class.java]
        // On failure the old list stays and a toast shows the message. The empty text is decided
        // from the adapter's data after the update, so a failed refresh over an earlier list keeps
        // it hidden.
        vm.records.observe(this) { result ->
            binding.refresh.finishRefresh(result.isSuccess)
            result.onSuccess { adapter.setList(it) }.onFailure { ToastUtils.showToastByText(it.message) }
            binding.tvRecordMsg.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        // A failed page adds nothing and shows no toast; only the footer reports the failure.
        vm.moreRecords.observe(this) { result ->
            binding.refresh.finishLoadMore(result.isSuccess)
            result.onSuccess { adapter.addData(it) }
        }
        binding.refresh.setOnRefreshListener { vm.getRoomRecord(liveId) }
        binding.refresh.setOnLoadMoreListener { vm.getMoreRoomRecord(liveId) }
        vm.getRoomRecord(liveId)
    }

    /**
     * Layout id 0 works because onCreateDefViewHolder inflates the view binding itself.
     */
    private class RecordAdapter : BaseQuickAdapter<RoomRecordBean.Record, RecordAdapter.Holder>(0, null) {
        class Holder(val binding: ItemRoomRecordBinding) : BaseViewHolder(binding.root)

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemRoomRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun convert(holder: Holder, item: RoomRecordBean.Record) {
            holder.binding.tvRecordContent.text = item.recordText
            /**
             * createdAt is taken as seconds and turned into milliseconds for formatDate, e.g. 90
             * becomes 90000.
             */
            holder.binding.tvRecordTime.text = DateUtils.formatDate(item.createdAt * 1000, "yyyy-MM-dd HH:mm")
        }
    }

    companion object {
        private const val KEY_LIVE_ID = "live_id"

        fun start(context: Context, liveId: String) {
            context.startActivity(Intent(context, RoomRecordActivity::class.java).putExtra(KEY_LIVE_ID, liveId))
        }
    }
}
