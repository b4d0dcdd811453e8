/*
 * A bottom-sheet dialog that lets the user pick a PK duration, see who occupies which seat, and
 * then start a PK for `roomId`. `initViews` reads `pkConfig` and `users` once to build the
 * duration list and the seat grid, so callers must set these fields before the dialog's views are
 * created. Pressing start opens a confirmation dialog, then `startPk` counts occupied seats, logs
 * an event and asks `RoomPKVM` to start. `bindListeners` collects the view model's `startResult`,
 * closing the dialog on success or showing the error as a toast. The chosen duration is saved per
 * room, so the next opening preselects it.
 */
package com.melrilia.livo.room.pk.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.createGradientDrawable
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.databinding.DialogRoomPkStartBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.data.PKConfig
import com.melrilia.livo.room.pk.adapter.RoomPKStartTimeAdapter
import com.melrilia.livo.room.pk.bean.RoomPKStartTimeBean
import com.melrilia.livo.room.pk.vm.RoomPKVM

class RoomPKStartDialog : BottomShowVBDialogFragment<DialogRoomPkStartBinding>() {
    var roomId = ""
    /**
     * An empty list leaves every seat view with a null model.
     */
    var users: List<BizUserInfo> = ArrayList()
    private val timeAdapter = RoomPKStartTimeAdapter()
    private var pkViewModel: RoomPKVM? = null
    /**
     * A null config means no duration options, and a limit of 0, which disables the start
     * controls.
     */
    var pkConfig: PKConfig? = null
    var tagInfo: String? = null
    override fun getLayoutRes(): Int {
        return R.layout.T5
    }

    /**
     * Scopes the saved duration to one room, for example roomId "123" gives
     * "last_select_time_123".
     */
    private fun getTimeKey() = "last_select_time_$roomId"

    private fun bindListeners() {
        binding.ivPkStart.setOnSingleClickListener { showConfirmDialog() }
        binding.ivPkStartFaq.setOnSingleClickListener {
            val url = if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.TD) else StringUtils.getStringRes(R.string.SD)
            JumpUtils.H5Inner.fromUrl(url).launch()
        }
        // Runs only when `pkViewModel` is already assigned, which is why `initViews` creates the
        // view model before it calls this method.
        launchRequest(this) {
            pkViewModel?.startResult?.collect { result ->
                result.onSuccess {
                    dismissAllowingStateLoss()
                }
                result.onFailure { throwable ->
                    showToast(throwable.message ?: "")
                }
            }
        }
    }

    /**
     * Clears every check before setting one, so at most one duration is selected, then saves that
     * choice for the next opening.
     */
    private fun onTimeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        timeAdapter.data.forEach { it.isCheck = false }
        timeAdapter.data.getOrNull(position)?.let {
            it.isCheck = true
            // A null time is stored as -1, the same value `initTimeSelect` treats as "nothing
            // saved", so the first option is selected next time.
            BizPreference.putInt(getTimeKey(), it.time ?: -1)
        }
        timeAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        ImmersionBar.with(this, true).transparentBar().statusBarDarkFont(false).init()
        EventAgentWrapper.trackEventPairs("PK_start_page_expo")
        pkViewModel = ViewModelProvider(this)[RoomPKVM::class.java]
        // 背景
        val colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.F3),
            ContextCompat.getColor(BizUtils.getContext(), R.color.y4),
            ContextCompat.getColor(BizUtils.getContext(), R.color.J3)
        )
        val drawable = createGradientDrawable(
            colors, BizUtils.getContext(), GradientDrawable.Orientation.TOP_BOTTOM,
            floatArrayOf(24f, 24f, 0f, 0f)
        )
        binding.vPkStartBg.background = drawable
        // 底部适配
        val decorView = dialog?.window?.decorView
        // Pushes the start button above the system bar, for example 12dp at 3x density is 36px,
        // plus a 48px inset gives a bottom margin of 84px.
        decorView.setWindowInsetsListener { insets ->
            binding.ivPkStart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 12.dpToPxInt() + insets.bottom
            }
        }
        // 时间选择
        initTimeSelect()
        // 麦位
        fillSeats()
        bindListeners()
        // A missing `activeCount` becomes 0, and any value of 0 or less shows the limit text, dims
        // both start views to 30% and disables their clicks.
        val maxLimit = pkConfig?.activeCount ?: 0
        binding.tvPkStartTitle.text = StringUtils.getStringRes(R.string.y)
        binding.tvPkStartTime.text = StringUtils.getStringRes(R.string.v)
        binding.tvPkStartPreview.text = StringUtils.getStringRes(R.string.K)
        binding.tvPkStartPreviewMsg.text = StringUtils.getStringRes(R.string.L) + "\n" + StringUtils.getStringRes(R.string.M)
        binding.tvPkStart.text = StringUtils.getStringRes(R.string.F)
        binding.tvMaxPkLimit.text = StringUtils.getStringRes(R.string.B, maxLimit)
        if (maxLimit <= 0) {
            binding.tvMaxPkLimit.isVisible = true
            binding.tvPkStart.alpha = 0.3f
            binding.ivPkStart.alpha = 0.3f
            binding.tvPkStart.isEnabled = false
            binding.ivPkStart.isEnabled = false
        }
        if (BizUtils.isRtl()) {
            // Mirrors the seat artwork horizontally in right-to-left layouts.
            binding.ivSeatContent.scaleX = -1f
        }
    }

    override fun getDimAmount() = 0.75f

    private fun startPk() {
        // Without a checked duration nothing is logged or sent. This happens when the options are
        // empty or when the saved time matches no option.
        val selectTime = timeAdapter.data.firstOrNull { it.isCheck } ?: return
        val firstGroup = listOf(binding.seat1, binding.seat2, binding.seat5, binding.seat6)
        val secondGroup = listOf(binding.seat3, binding.seat4, binding.seat7, binding.seat8)
        val firstNum = firstGroup.filter { it.getModel()?.content?.guest_user != null }
        val endNum = secondGroup.filter { it.getModel()?.content?.guest_user != null }
        // Counts seats that hold a guest user in each group, for example 3 in the first group and
        // 2 in the second give "3+2".
        val pkMicNumStr = firstNum.size.toString() + "+" + endNum.size.toString()
        EventAgentWrapper.trackEventPairs(
            "PK_start_click",
            "PK_duration" to (selectTime.time ?: 5).toString(),
            "tag_info" to (tagInfo ?: ""),
            "mic_stting" to (pkMicNumStr)
        )
        // A null duration falls back to 5, the same value used in the logged event.
        pkViewModel?.startPk(roomId, selectTime.time ?: 5)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ImmersionBar is released for this dialog only while both the dialog and the hosting
        // activity still exist.
        dialog?.let {
            activity?.also { activity -> ImmersionBar.destroy(activity, it) }
        }
    }

    private fun fillSeats() {
        val seats = listOf(
            binding.seat1, binding.seat2, binding.seat3, binding.seat4, binding.seat5,
            binding.seat6, binding.seat7, binding.seat8, binding.seat9, binding.seat10,
            binding.seat11, binding.seat12, binding.seat13, binding.seat14, binding.seat15
        )
        // Resets all fifteen views to their 1-based position with no model before filling them, so
        // seats from an earlier call never remain.
        seats.forEachIndexed { index, seatView -> seatView.setSeatPosition(index + 1); seatView.setModel(null) }
        var offset = 0
        // If several users share seat 99 or 100, only the last one is shown.
        val firstSeat = users.lastOrNull { it.seat == 99 }
        val lastSeat = users.lastOrNull { it.seat == 100 }
        // Users on seats 99 and 100 take the leading views, and each one found shifts all other
        // seats right by one.
        firstSeat?.let { seats[offset++].setModel(it.toSeatContent()) }
        lastSeat?.let { seats[offset++].setModel(it.toSeatContent()) }
        users.forEach {
            if (it.seat != 99 && it.seat != 100) {
                (it.seat - 1).let { seatIndex -> seats.getOrNull(seatIndex + offset)?.setModel(it.toSeatContent()) }
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initTimeSelect() {
        // Turning off vertical scrolling lets the wrapped rows grow to their full height inside
        // the sheet instead of scrolling on their own.
        binding.rvTimeSelect.layoutManager = object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvTimeSelect.adapter = timeAdapter
        binding.rvTimeSelect.isNestedScrollingEnabled = false
        binding.rvTimeSelect.addItemDecoration(FlexboxItemDecoration(10.dpToPxInt(), 4.dpToPxInt()))
        timeAdapter.setOnItemClickListener { adapter, view, position -> onTimeItemClick(adapter, view, position) }
        // The adapter and click listener are already attached, so a null config simply leaves the
        // list empty.
        val pkConf = pkConfig ?: return
        val options = pkConf.durationOptionId ?: emptyList()
        val times = options.map {
            RoomPKStartTimeBean().apply {
                isCheck = false
                text = StringUtils.getStringRes(R.string.u, it)
                time = it
            }
        }
        val lastSelectTime = BizPreference.getInt(getTimeKey(), -1)
        // If the saved time is no longer offered, no option ends up checked.
        if (lastSelectTime != -1) {
            times.find { it.time == lastSelectTime }?.isCheck = true
        } else {
            times.getOrNull(0)?.isCheck = true
        }
        timeAdapter.setList(times)
    }

    private fun showConfirmDialog() {
        val ctx = context ?: return
        val content = StringUtils.getStringRes(R.string.I)
        TipDialogBuilder.create(ctx)
            .setContent(content)
            .setSureText(StringUtils.getStringRes(R.string.F))
            .setCancelText(StringUtils.getStringRes(R.string.G))
            .setListener(object : TipDialogListener {
                // The negative callback is the one that records "start" and calls `startPk`, while
                // the positive callback only records "cancel".
                override fun onNegativeClick(dialog: Dialog) {
                    EventAgentWrapper.trackEventPairs(
                        "PK_second_click",
                        "click_name" to "start",
                        "page_name" to "1"
                    )
                    startPk()
                }

                override fun onPositiveClick(dialog: Dialog) {
                    EventAgentWrapper.trackEventPairs(
                        "PK_second_click",
                        "click_name" to "cancel",
                        "page_name" to "1"
                    )
                }
            })
            .show()
    }

    /**
     * Gives every item half the gap on each side, so neighbours end up a full gap apart. With
     * integer division, 25px becomes 12px per side, a 24px gap.
     */
    class FlexboxItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views that are being removed have no adapter position and get no offsets.
            if (position == RecyclerView.NO_POSITION) return
            outRect.left = horizontalSpace / 2
            outRect.right = horizontalSpace / 2
            outRect.top = verticalSpace / 2
            outRect.bottom = verticalSpace / 2
        }
    }

    /**
     * Wraps the user as the guest of a new seat content bean so a seat view can show it.
     */
    private fun BizUserInfo.toSeatContent(): BizMsgLinkInfo.ContentsBean {
        val seatContentBean = BizMsgLinkInfo.ContentsBean()
        val singleBean = BizMsgLinkInfo.ContentBean()
        // Clears `avatarFrame` on the user object itself, so the matching entry in `users` loses
        // its frame as well.
        this.avatarFrame = null
        singleBean.guest_user = this
        seatContentBean.content = singleBean

        return seatContentBean
    }
}
