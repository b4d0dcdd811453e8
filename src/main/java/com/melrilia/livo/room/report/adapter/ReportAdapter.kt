/*
 * Renders a report screen list that mixes two row kinds: selectable reasons (itemType 1) and a
 * free-text input (itemType 2). onCreateDefViewHolder picks a view-binding holder by view type,
 * and convert binds each model into it. A tap on a reason hands the reason to onClickReason and
 * reports through availableSubmit whether submit can be enabled. Text edits write back into the
 * ReportInput model and report availability, but only while a type-2 reason in the list is
 * selected. The adapter never changes isSelect or viewVisibility itself, so the caller must update
 * the models and refresh the list.
 */
package com.melrilia.livo.room.report.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.databinding.ItemReportInputBinding
import com.melrilia.livo.databinding.ItemReportReasonBinding
import com.melrilia.livo.room.report.data.ReportInput
import com.melrilia.livo.room.report.data.ReportReason

/**
 * onClickReason receives the tapped reason. availableSubmit receives whether the submit action
 * should be enabled. Passing null to the base class starts the adapter with no items until data is
 * set.
 */
class ReportAdapter(
    val onClickReason: (ReportReason) -> Unit,
    val availableSubmit: (Boolean) -> Unit,
) : BaseMultiItemQuickAdapter<MultiItemEntity, ReportAdapter.BaseVH>(null) {

    /**
     * Cap used in the "n/200" counter and in the availability check; this adapter does not
     * truncate longer input.
     */
    private val maxLength = 200

    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        if (item is ReportReason) {
            // If the holder is not the reason holder, binding is skipped rather than crashing on a
            // wrong cast.
            val itemVH = holder as? BaseVH.ItemReportReason ?: return
            itemVH.binding.tvReason.text = item.reason
            if (BizUtils.isRtl()) {
                itemVH.binding.tvReason.textDirection = View.TEXT_DIRECTION_RTL
            }
            if (item.isSelect) {
                itemVH.binding.ivReason.setBackgroundResource(R.drawable.icon_report_selected)
            } else {
                itemVH.binding.ivReason.setBackgroundResource(R.drawable.icon_report_unselected)
            }
            // The listener is set again on every bind, so it always refers to the item currently
            // shown in this row.
            itemVH.binding.root.setOnClickListener {
                onClickReason(item)
                // A type-1 reason enables submit at once; a type-2 reason passes false, so submit
                // waits until the text watcher reports valid text.
                availableSubmit(item.type == 1)
            }
        } else if (item is ReportInput) {
            val itemVH = holder as? BaseVH.ItemReportInput ?: return
            // Requesting focus happens only as a side effect of binding a visible input row.
            itemVH.binding.clRoot.visibility = if (item.viewVisibility) {
                itemVH.binding.etInputReason.requestFocus()
                View.VISIBLE
            } else {
                View.GONE
            }
            if (BizUtils.isRtl()) {
                itemVH.binding.etInputReason.textDirection = View.TEXT_DIRECTION_RTL
            }
            // Restores the saved text from the model and puts the cursor at its end, e.g. "abc"
            // gives selection 3.
            itemVH.binding.etInputReason.setText(item.inputText)
            itemVH.binding.etInputReason.setSelection(item.inputText.length)
            itemVH.binding.tvInputCount.text = "${item.inputText.length}/$maxLength"
            itemVH.binding.tvOtherReportSymbol.visibility = if (item.showSymbol) View.VISIBLE else View.GONE
            // Falls back to a string resource when no title was supplied.
            itemVH.binding.tvOtherReportTitle.text = item.titleText ?: StringUtils.getStringRes(R.string.Fo)
            itemVH.binding.etInputReason.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Edits reach the model only while a type-2 reason is selected; otherwise the
                // text, counter and submit state are left unchanged.
                override fun afterTextChanged(editable: Editable?) {
                    if (hasOtherReasonSelected()) {
                        item.inputText = editable.toString()
                        // Available means non-empty text whose trimmed length is at most 200, e.g.
                        // 150 characters gives true and 201 non-space characters gives false.
                        item.available =
                            !editable.isNullOrEmpty() && editable.toString().trim().length <= maxLength
                        itemVH.binding.tvInputCount.text = "${item.inputText.length}/$maxLength"
                        // The counter uses colour n6 up to 200 characters and q9 above that.
                        val countTextColor = if (item.inputText.length <= 200) {
                            ContextCompat.getColor(itemVH.binding.root.context, R.color.n6)
                        } else {
                            ContextCompat.getColor(itemVH.binding.root.context, R.color.q9)
                        }
                        itemVH.binding.tvInputCount.setTextColor(countTextColor)
                        availableSubmit(item.available)
                    }
                }
            })
        }
    }

    /**
     * Scans the whole data list on each call and is true only if some type-2 reason has isSelect
     * set.
     */
    private fun hasOtherReasonSelected(): Boolean {
        return data.any { it is ReportReason && it.isSelect && it.type == 2 }
    }

    /**
     * The view types match the itemType values of ReportReason (1) and ReportInput (2); any other
     * type falls back to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            1 -> BaseVH.ItemReportReason(
                ItemReportReasonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> BaseVH.ItemReportInput(
                ItemReportInputBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * The private constructor means only the two nested holders can extend this class, so convert
     * only has to handle these two cases.
     */
    abstract class BaseVH private constructor(view: View) : BaseViewHolder(view) {
        class ItemReportReason(val binding: ItemReportReasonBinding) : BaseVH(binding.root)
        class ItemReportInput(val binding: ItemReportInputBinding) : BaseVH(binding.root)
    }
}
