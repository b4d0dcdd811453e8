/*
 * Shows a bottom-anchored panel for a room's link mic settings, where the user picks a mic mode
 * (apply or open) and a seat count. Three views share one layout and are switched only by
 * visibility: `showMicModeView` is the default, `bgSeatModel` opens the seat list, and the arrow
 * opens the seat select view. Choices go to `LinkSettingVM` with `targetId`, and its LiveData
 * results come back to update the radio state, dismiss the dialog or show a toast. The caller
 * should set `targetId`, `micMode` and `selectedSeatCount` before the view is created, because
 * `initView` and `fillSeatList` read them.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment
import com.melrilia.livo.biz.link.adapter.LinkSeatAdapter
import com.melrilia.livo.biz.link.data.BizLinkSeatInfo
import com.melrilia.livo.biz.link.databinding.BizDialogLinkSettingBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.dialog.vm.LinkSettingVM
import com.melrilia.livo.room.dialog.vm.MicModelStatus
import com.melrilia.livo.room.dialog.vm.SeatCountStatus

class LinkSettingDialog : BaseDialogFragment() {

    /**
     * Set in `onCreateView`; every UI method reaches views through it and does nothing while it is
     * null.
     */
    private var viewBinding: BizDialogLinkSettingBinding? = null
    /**
     * Created in `initViewModel`; until then, calls made through `?.` are skipped.
     */
    private var viewModel: LinkSettingVM? = null
    /**
     * Passed unchanged to both the mic mode and the seat count update requests.
     */
    var targetId = ""
    // 1: apply mode, 2: open mode
    var micMode: Int = -1
    /**
     * Chooses which row `fillSeatList` marks as selected, for example 8 selects the first row; a
     * value not in `seatCounts` leaves every row unselected.
     */
    var selectedSeatCount: Int = 8
    /**
     * The order of this list sets the row order; 8 gets its label from the `else` branch in
     * `fillSeatList`.
     */
    private val seatCounts = listOf(8, 15, 20)
    private val seatAdapter = LinkSeatAdapter()

    override fun getLayoutRes() = R.layout.U0

    override fun getGravity() = Gravity.BOTTOM

    override fun getDimAmount() = 0f

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupWindow()
        return BizDialogLinkSettingBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar state tied to this dialog's window, but only while an activity
        // and a dialog still exist.
        activity?.apply { dialog?.let { ImmersionBar.destroy(this, it) } }
    }

    override fun onResume() {
        super.onResume()
        // Applies transparent system bars again on every resume.
        ImmersionBar.with(this).transparentBar().init()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        val binding = viewBinding ?: return
        binding.bgMicModel.setOnSingleClickListener {
            showMicModeView()
        }
        binding.bgSeatModel.setOnSingleClickListener {
            showSeatListView()
        }
        binding.ivArrowDown.setOnSingleClickListener {
            showSeatSelectView()
        }
        // A plain click listener; repeated taps on the current choice are blocked by the
        // clickability that `showOpenSelected` and `showApplySelected` set.
        binding.bgOpen.setOnClickListener {
            selectMicSetting(true)
        }
        binding.bgApply.setOnClickListener {
            selectMicSetting(false)
        }
        // Keeps a single selection: all rows are cleared and then the tapped row is marked, so
        // tapping the 15 row leaves only 15 selected, followed by a full refresh.
        seatAdapter.setOnItemClickListener { _, _, position ->
            val list = seatAdapter.data
            val selected = list[position]
            list.forEach { it.isSelect = false }
            selected.isSelect = true
            seatAdapter.notifyDataSetChanged()
        }
        binding.tvConfirm.setOnSingleClickListener {
            // If no row is selected, nothing is sent and the dialog stays open.
            val selectCount = seatAdapter.data.firstOrNull { it.isSelect } ?: return@setOnSingleClickListener
            viewModel?.updateSeatCount(targetId, selectCount.seatCount)
        }
        // The adapter is attached and the observers are registered before the default mic mode
        // panel draws the current `micMode`.
        setupSeatList()
        initViewModel()
        showMicModeView()
    }

    fun setupSeatList() {
        viewBinding?.rvSeatList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = seatAdapter
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the dialog and not the host
        // activity.
        viewModel = ViewModelProvider(this).get(LinkSettingVM::class.java)
        viewModel?.apply {
            micModelLiveData.observe(viewLifecycleOwner) {
                when(it) {
                    is MicModelStatus.Success -> {}
                    is MicModelStatus.Fail -> {
                        // A failure carries a mode value that replaces `micMode`, so the radio
                        // icons follow it; success keeps the state `selectMicSetting` already
                        // drew.
                        micMode = it.result
                        updateModeUi()
                    }
                    else -> {}
                }
            }
            seatCountLiveData.observe(viewLifecycleOwner) {
                when(it) {
                    is SeatCountStatus.Success -> {
                        // A confirmed seat count closes the dialog.
                        dismissAllowingStateLoss()
                    }
                    is SeatCountStatus.Fail -> {
                        // On failure the dialog stays open, so the user can pick again.
                        showLongToast(it.msg)
                    }
                    else -> {}
                }
            }
        }
    }

    fun showMicModeView() {
        viewBinding?.apply {
            groupMicMode.setVisibility(View.VISIBLE)
            groupSeatSelect.setVisibility(View.GONE)
            ivArrowDown.setVisibility(View.GONE)
            clSeatList.setVisibility(View.GONE)
            tvMicSettingTitle.setText(StringUtils.getStringRes(R.string.ow))
            updateModeUi()
        }
    }

    fun showSeatSelectView() {
        viewBinding?.apply {
            groupMicMode.setVisibility(View.GONE)
            groupSeatSelect.setVisibility(View.VISIBLE)
            ivArrowDown.setVisibility(View.GONE)
            clSeatList.setVisibility(View.GONE)
            // The seat select view shows no title.
            tvMicSettingTitle.setText("")
        }
    }

    fun showSeatListView() {
        viewBinding?.apply {
            groupMicMode.setVisibility(View.GONE)
            groupSeatSelect.setVisibility(View.GONE)
            ivArrowDown.setVisibility(View.VISIBLE)
            clSeatList.setVisibility(View.VISIBLE)
            tvMicSettingTitle.setText(StringUtils.getStringRes(R.string.RP))
            // The list is rebuilt each time this view opens, so row taps that were not confirmed
            // are dropped and the selection goes back to `selectedSeatCount`.
            fillSeatList()
        }
    }

    fun updateModeUi() {
        // Any other value, such as the initial -1, leaves the icons and clickability as they are.
        if (micMode == 1) {
            showApplySelected()
        } else if (micMode == 2) {
            showOpenSelected()
        }
    }

    fun fillSeatList() {
        val seatList = ArrayList<BizLinkSeatInfo>(seatCounts.size)
        seatCounts.forEach {
            val seat = BizLinkSeatInfo()
            seat.content = when(it) {
                15 -> StringUtils.getStringRes(R.string.OP)
                20 -> StringUtils.getStringRes(R.string.PP)
                else -> StringUtils.getStringRes(R.string.QP)
            }
            seat.isSelect = (it == selectedSeatCount)
            seat.seatCount = it
            seatList.add(seat)
        }
        seatAdapter.setList(seatList)
    }

    fun showOpenSelected() {
        viewBinding?.apply {
            ivOpen.setImageResource(R.drawable.icon_room_link_select)
            ivApply.setImageResource(R.drawable.icon_room_link_unselect)
            // The current choice is made unclickable, so only a switch to the other mode sends a
            // request.
            bgOpen.isClickable = false
            bgApply.isClickable = true
        }
    }

    fun showApplySelected() {
        viewBinding?.apply {
            ivOpen.setImageResource(R.drawable.icon_room_link_unselect)
            ivApply.setImageResource(R.drawable.icon_room_link_select)
            bgOpen.isClickable = true
            bgApply.isClickable = false
        }
    }

    fun selectMicSetting(open: Boolean) {
        // Maps true to 2 and false to 1, then redraws at once, before the view model reports a
        // result.
        micMode = if (open) 2 else 1
        updateModeUi()
        if (open) {
            EventAgentWrapper.instance.trackEventPairs("on_free_mic_click")
        } else {
            EventAgentWrapper.instance.trackEventPairs("on_order_mic_click")
        }
        viewModel?.updateMicModel(targetId, open)
    }

    /**
     * Sets the mode from outside and redraws without sending any request.
     */
    fun updateMicMode(mode: Int) {
        micMode = mode
        updateModeUi()
    }

    fun onSeatCountChanged(count: Int) {

    }
}
