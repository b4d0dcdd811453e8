/*
 * Shows a horizontal list of gift recipients with a select-all control, and keeps the control's
 * state in step with per-anchor selected flags stored in the adapter's data. After inflateLayout
 * has built the binding and adapter, bindAdapter must be called to attach the adapter and its
 * callback, and then setAnchors supplies the list. Every change ends in syncSelectionState, which
 * derives allSelected, the select-all icon and selectedAnchor from those flags. Taps on an item or
 * on the select-all control then call listener.onSelectionChanged; setAnchors, selectAll and
 * deselectAll do not.
 */
package com.melrilia.livo.biz.gift.authorlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.authorlist.adapter.BizGiftAnchorAdapter
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftAnchorsBinding

/**
 * 送礼页麦位选择组件（横向演员列表 + 全选按钮）
 * Gift anchor selector with horizontal list and select-all control
 */
class BizGiftAnchorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {

    interface AnchorSelectListener {
        fun onSelectionChanged()
        fun onAnchorSelected(anchor: BizGiftPlayerInfo?)
    }

    private var binding: BizGiftAnchorsBinding? = null
    private var adapter: BizGiftAnchorAdapter? = null
    var listener: AnchorSelectListener? = null
    /**
     * Set only while exactly one anchor is selected, otherwise null; for example, three anchors
     * with two selected give null.
     */
    private var selectedAnchor: BizGiftPlayerInfo? = null

    /**
     * The adapter has already flipped the tapped item's flag and refreshed the list before calling
     * this, so only the view's own derived state is recomputed here.
     */
    private val adapterCallback = object : BizGiftAnchorAdapter.AnchorAdapterCallback {
        override fun onAnchorClicked(model: BizGiftPlayerInfo) {
            syncSelectionState()
            listener?.onSelectionChanged()
        }
    }

    override fun inflateLayout() {
        // Passing this as the parent attaches the inflated layout to this view; the adapter is
        // created now but is not shown until bindAdapter runs.
        binding = BizGiftAnchorsBinding.inflate(LayoutInflater.from(context), this)
        adapter = BizGiftAnchorAdapter()
        onLayoutInflated()
    }

    override fun getLayoutId(): Int =
        R.layout.L

    override fun onLayoutInflated() {
        val binding = binding ?: return
        binding.tvGiftFor.text = StringUtils.getStringRes(R.string.az)
        binding.tvSelectAll.text = StringUtils.getStringRes(R.string.Zy)
        binding.rvAnchors.apply {
            layoutManager = LinearLayoutManager(this@BizGiftAnchorsView.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                GridItemDecoration(DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(4f), 0, 0))
        }
        // The choice reads allSelected, which is true before any data arrives, so the first tap on
        // an empty list goes to deselectAll, which returns at once, and only the listener fires.
        binding.vSelectAll.setOnSingleClickListener {
            if (allSelected) {
                deselectAll()
            } else {
                selectAllAnchors()
            }
            listener?.onSelectionChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            else -> {

            }
        }
    }

    private var allSelected = true

    /**
     * Without this call the list stays empty and item taps never reach adapterCallback.
     */
    fun bindAdapter() {
        adapter?.callback = adapterCallback
        binding?.rvAnchors?.adapter = adapter
    }


    fun clearAnchors() {
        adapter?.clearItems()
    }

    /**
     * With isSelectAll false, the selected flags already on the passed items are kept and only the
     * derived state is recomputed.
     */
    fun setAnchors(anchors: List<BizGiftPlayerInfo>, isSelectAll: Boolean) {
        adapter?.data = anchors
        if (isSelectAll){
            selectAllAnchors()
        }else {
            syncSelectionState()
        }
    }

    fun getAnchors(): List<BizGiftPlayerInfo>? = adapter?.data

    fun selectAll() {
        selectAllAnchors()
    }

    fun deselectAll() {
        val data = adapter?.data
        // A null or empty list leaves allSelected, the icon and selectedAnchor unchanged.
        if (data.isNullOrEmpty()) return
        data.forEach { it.selected = false }
        setQuanmaiStatus(false)
        adapter?.notifyDataSetChanged()
        syncSelectionState()
    }

    /**
     * Builds a new list on each read, in adapter order; it is empty when there is no adapter or no
     * data.
     */
    val selectedAnchors: List<BizGiftPlayerInfo>
        get() {
            val selected = mutableListOf<BizGiftPlayerInfo>()
            adapter?.data?.filter { it.selected }?.forEach { selected.add(it) }
            return selected
        }

    private fun selectAllAnchors() {
        val data = adapter?.data
        // With no anchors, only selectedAnchor is cleared; allSelected and the icon keep their
        // previous values.
        if (data.isNullOrEmpty()) {
            setSingleSelectedAnchor(null)
            return
        }
        data.forEach { it.selected = true }
        setQuanmaiStatus(true)
        adapter?.notifyDataSetChanged()
        syncSelectionState()
    }

    private fun syncSelectionState() {
        val anchors = adapter?.data ?: emptyList()
        // An empty list returns before anything is touched, so the previous derived state remains.
        if (anchors.isEmpty()) return
        var selectedCount = 0
        var firstSelected: BizGiftPlayerInfo? = null
        var allSelectedFlag = true
        anchors.forEach { anchor ->
            if (anchor.selected) {
                selectedCount += 1
                if (firstSelected == null) {
                    firstSelected = anchor
                }
            } else {
                allSelectedFlag = false
            }
        }
        // Example: flags [true, false, true] give a count of 2 and false, so the icon is
        // unselected and selectedAnchor is null; [false, true, false] make the second anchor
        // selectedAnchor.
        setQuanmaiStatus(allSelectedFlag)
        if (selectedCount == 1) {
            setSingleSelectedAnchor(firstSelected)
        } else {
            setSingleSelectedAnchor(null)
        }
    }

    /**
     * Updates the field, the icon's isSelected and its background together, because
     * isSelectAllEnabled checks both the field and the icon.
     */
    private fun setQuanmaiStatus(isAllSelected: Boolean) {
        allSelected = isAllSelected
        binding?.ivSelectAll?.isSelected = isAllSelected
        binding?.ivSelectAll?.setBackgroundResource(if (isAllSelected) R.drawable.icon_report_selected else R.drawable.icon_report_unselected)
    }

    private fun setSingleSelectedAnchor(anchor: BizGiftPlayerInfo?) {
        selectedAnchor = anchor
    }

    /**
     * A list with a single item returns false even when that item is selected, because at least
     * two items are required.
     */
    fun isSelectAllEnabled(): Boolean =
        binding?.ivSelectAll?.isSelected == true && allSelected && (adapter?.itemCount ?: 0) > 1
}
