/*
 * A full-height bottom dialog that lists selectable cancel reasons, followed by one text-input
 * row, and reports the user's choice through `onclickHangUp`. The host sets `reasons` and the
 * callbacks before the views are built. `afterViews` then turns each reason into a `ReportReason`
 * row and appends a single `ReportInput` row. Row clicks toggle the selection and show the input
 * row while the type-2 reason is selected. The adapter's `availableSubmit` hook calls
 * `updateSubmitState`, so the submit button is enabled only while some reason is selected. Back
 * presses and outside taps are disabled, so the close icon or submit are the user's only actions.
 */
package com.melrilia.livo.video.dialog

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogVideoHangingUpBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.report.adapter.ReportAdapter
import com.melrilia.livo.room.report.data.ReportInput
import com.melrilia.livo.room.report.data.ReportReason

class VideoHangingUpDialog : BottomShowVBDialogFragment<DialogVideoHangingUpBinding>() {

    var title: String = ""
    var content: String = ""
    /**
     * Receives the ids of the selected reasons, or null when none are selected. The second
     * argument is the input row's text, which is read only when the type-2 reason is selected and
     * is null otherwise.
     */
    var onclickHangUp: (List<Int>?, String?) -> Unit = { _, _ -> }
    var onClickDismiss: (() -> Unit) = {}

    /**
     * Read once in `afterViews`, where each entry is mapped into a new `ReportReason`, so changes
     * made after the views exist are not shown.
     */
    var reasons: MutableList<VideoMessageData.CancelReasonItem> = ArrayList()
    private var reportAdapter: ReportAdapter? = null

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun afterViews() {
        // The exposure event is logged every time the views are built.
        EventAgentWrapper.trackEventPairs("off_video_waiting_expo")
        // 默认禁用确认按钮
        setSubmitEnabled(false)
        // 设置 title
        binding.tvHangUpTitle.text = StringUtils.getStringRes(R.string.Tu)
        // 设置 tvSubmit
        binding.tvSubmit.text = StringUtils.getStringRes(R.string.Ru)

        // In RTL layouts the title text direction is forced and the top background is mirrored
        // horizontally.
        if (BizUtils.isRtl()) {
            binding.tvHangUpTitle.textDirection = View.TEXT_DIRECTION_RTL
            binding.ivTopBg.scaleX = -1f
        }

        // 底部留出底部 inset
        val bottomLpt = binding.vBottomPlaceholder.layoutParams as ConstraintLayout.LayoutParams
        // The placeholder height is 9dp plus the bottom inset. For example, if 9dp converts to
        // 27px and the inset is 63px, the height becomes 90px.
        dialog?.window?.decorView?.setWindowInsetsListener {
            // 底部安全区
            val bottom = it.bottom
            bottomLpt.height = 9.dpToPxInt() + bottom
            binding.vBottomPlaceholder.layoutParams = bottomLpt
        }
        binding.tvSubmit.setOnSingleClickListener {
            submitCancelReasons()
        }

        // The dialog is dismissed first and the host is notified afterwards.
        binding.closeIV.setOnSingleClickListener {
            dismissDialogSafely()
            onClickDismiss()
        }

        // Input visibility is recomputed from the type-2 row's state, not from the clicked item,
        // so deselecting that row hides the input again. The scroll target `list.size - 1` is the
        // input row, because it is always appended last. `notifyDataSetChanged` redraws every row.
        reportAdapter = ReportAdapter(
            onClickReason = { item ->
                val list = reportAdapter?.data ?: emptyList()
                val inputItem = list.find { it is ReportInput } as? ReportInput
                item.isSelect = !item.isSelect
                val selectOther = list.find {
                    it is ReportReason && it.type == 2
                } as? ReportReason

                inputItem?.viewVisibility = selectOther?.isSelect == true
                if (item.type == 2 && item.isSelect) {
                    // 选择了其他，滚动到底部
                    binding.rvReason.smoothScrollToPosition(list.size - 1)
                }
                reportAdapter?.notifyDataSetChanged()
            },
            availableSubmit = {
                updateSubmitState()
            }
        )
        binding.rvReason.layoutManager = LinearLayoutManager(context)
        binding.rvReason.adapter = reportAdapter
        // Row order is the reasons in their given order, then exactly one `ReportInput`. Each `id`
        // keeps the source `type`, so the row built from type 99 reports id 99.
        reportAdapter?.setList(mutableListOf<MultiItemEntity>().apply {
            addAll(reasons.map {
                // For example, reasons of types 1, 3 and 99 give rows with ids 1, 3 and 99, and
                // only the third row gets type 2.
                if (it.type == 99) {
                    ReportReason(
                        reason = it.text ?: "",
                        isSelect = false,
                        type = 2,
                        id = it.type,
                    )
                } else {
                    ReportReason(
                        reason = it.text ?: "",
                        isSelect = false,
                        id = it.type,
                    )
                }
            })

            add(
                ReportInput(
                    inputText = "",
                    available = false,
                    viewVisibility = false
                )
            )
        })
    }

    /**
     * With both cancel paths turned off, only the close icon or the host can dismiss the dialog.
     */
    override fun setupWindow() {
        super.setupWindow()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }


    /**
     * Returns without any change if the fragment has no context. Text color, background and
     * `isEnabled` are always switched together.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        val ctx = context ?: return
        binding.tvSubmit.isEnabled = enable
        if (enable) {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(ctx, R.color.ep))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_enable)
        } else {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(ctx, R.color.X5))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_unenable)
        }
    }

    fun updateSubmitState() {
        // Any single selected reason enables submit; the input text plays no part.
        val selected = reportAdapter?.data?.any { it is ReportReason && it.isSelect } == true
        setSubmitEnabled(selected)
    }

    fun submitCancelReasons() {
        val items = reportAdapter?.data ?: emptyList()
        val selectedReasons = items
            .filterIsInstance<ReportReason>()
            .filter { it.isSelect }
        // A reason with a null id is sent as 0.
        val reasonTypes = selectedReasons.map { it.id ?: 0 }
        var text: String? = null
        // 检查是否有选中"其他"选项
        if (selectedReasons.any { it.type == 2 }) {
            // Uses the last `ReportInput`. If the type-2 reason is not selected, any typed text is
            // dropped.
            text =
                items.findLast { it is ReportInput }?.let { it as ReportInput }?.inputText
        }

        val latestReason = StringUtils.getStringRes(R.string.Iu)
        showToast(latestReason)
        // The toast is shown before the host callback runs. An empty selection is passed as null,
        // not as an empty list.
        onclickHangUp(if (reasonTypes.isNotEmpty()) reasonTypes else null, text)
        // `input_type` is the list's string form, such as "[1, 99]". `reason` is an empty string
        // when there is no text.
        EventAgentWrapper
            .trackEventPairs(
                "off_video_waiting_click",
                "input_type" to "$reasonTypes",
                "reason" to (text ?: "")
            )
    }

    /**
     * Releases the ImmersionBar state bound to this dialog, which `onResume` sets up again each
     * time the dialog resumes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { dlg ->
            activity?.let { ImmersionBar.destroy(it, dlg) }
        }
    }

    override fun onResume() {
        // Sets transparent bars with light status-bar icons and keyboard handling, before
        // `super.onResume`.
        ImmersionBar.with(this, true)
            .keyboardEnable(true)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        super.onResume()
    }
}
