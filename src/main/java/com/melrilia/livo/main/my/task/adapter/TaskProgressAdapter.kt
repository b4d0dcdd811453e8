/*
 * Renders a task progress track as a list with three row kinds (start, center and end), each
 * inflated from its own view binding. The item's itemType, defined in TaskProgressState, decides
 * which Holder subtype onCreateDefViewHolder creates. convert then checks that the item matches
 * that holder and fills the row from the item's bean and progress value. All three branches apply
 * the same styling: the bean's checkIsLock() result picks the state icon, reward background, arrow
 * image and reward text color. The adapter starts with no data, so rows appear only after a caller
 * supplies TaskProgressState entities.
 */
package com.melrilia.livo.main.my.task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import coil.load

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.databinding.ItemTaskCenterProgressCenterBinding
import com.melrilia.livo.databinding.ItemTaskCenterProgressEndBinding
import com.melrilia.livo.databinding.ItemTaskCenterProgressStartBinding

/**
 * Passing null to the base constructor starts the adapter with an empty list, so items must be set
 * or added later.
 */
class TaskProgressAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, TaskProgressAdapter.Holder>(null) {

    /**
     * Sealed, so convert can match every row kind. Each subtype keeps its binding, so views are
     * reached without lookups by id.
     */
    sealed class Holder(view: View) : BaseViewHolder(view) {
        class Start(val binding: ItemTaskCenterProgressStartBinding) : Holder(binding.root)
        class Center(val binding: ItemTaskCenterProgressCenterBinding) : Holder(binding.root)
        class End(val binding: ItemTaskCenterProgressEndBinding) : Holder(binding.root)
    }

    /**
     * Maps the three itemType constants to their bindings. Inflating with attachToRoot false lets
     * the RecyclerView attach the row itself. Any other view type is handed to the base adapter's
     * default creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (viewType) {
            TaskProgressState.itemTypeStart -> {
                val binding = ItemTaskCenterProgressStartBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                Holder.Start(binding)
            }

            TaskProgressState.itemTypeCenter -> {
                val binding = ItemTaskCenterProgressCenterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                Holder.Center(binding)
            }

            TaskProgressState.itemTypeEnd -> {
                val binding = ItemTaskCenterProgressEndBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                Holder.End(binding)
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Binds one row. Because the holder kind comes from the item's itemType, the instance check at
     * the top of each branch normally passes. If an item of another kind reaches a holder, the
     * method returns early, and the recycled row keeps whatever it showed before.
     */
    override fun convert(holder: Holder, item: MultiItemEntity) {
        // Drawable shared by all three branches for the state icon of an unlocked item.
        val itemFinsh = R.drawable.icon_task_center_progress_finish
        when (holder) {
            is Holder.Start -> {
                if (item !is TaskProgressState.TaskProgressStart) return
                item.bean.run {
                    // Coil loads the bean's iconUrl into the content image asynchronously, so the
                    // image may appear after the rest of the row is bound.
                    holder.binding.ivProgressContent.load(this.iconUrl)
                    holder.binding.ivProgressState.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_lock
                        } else {
                            itemFinsh
                        }
                    )
                    holder.binding.tvDiamondCount.text = rewardItemTitle
                    holder.binding.tvTargetCount.text = targetItemTitle
                    // Each color array repeats one color three times, so the gradient has no
                    // visible change of color: h5 when locked, f4 otherwise. The value 12f and the
                    // app context are passed through to createGradientDrawable unchanged.
                    holder.binding.clReward.background =
                        if (this@run.checkIsLock()) createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                            ), 12f, BizUtils.getContext()
                        ) else createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                            ), 12f, BizUtils.getContext()
                        )
                    holder.binding.ivDownArrow.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_down_arrow
                        } else {
                            R.drawable.icon_task_center_progress_down_arrow_select
                        }
                    )
                    // Locked reward counts are drawn in g6 and unlocked ones in ta. A recycled row
                    // is always recolored, so it never keeps the previous item's color.
                    holder.binding.tvDiamondCount.setTextColor(if (this.checkIsLock()) ContextCompat.getColor(
                        context, R.color.g6
                    ) else ContextCompat.getColor(context, R.color.ta))
                    // The progress value comes from the entity, not the bean, so it reflects
                    // whatever the caller last set on TaskProgressEntity.progress, which is 0 if
                    // never set.
                    holder.binding.pb.progress = item.progress
                }
            }

            is Holder.Center -> {
                // The center branch binds exactly like the start branch. Any styling change must
                // be repeated in all three branches to keep the rows consistent.
                if (item !is TaskProgressState.TaskProgressCenter) return
                item.bean.run {
                    holder.binding.ivProgressContent.load(this.iconUrl)
                    holder.binding.ivProgressState.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_lock
                        } else {
                            itemFinsh
                        }
                    )
                    holder.binding.tvDiamondCount.text = rewardItemTitle
                    holder.binding.tvTargetCount.text = targetItemTitle
                    holder.binding.clReward.background =
                        if (this@run.checkIsLock()) createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                            ), 12f, BizUtils.getContext()
                        ) else createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                            ), 12f, BizUtils.getContext()
                        )
                    // Here the text color is set before the arrow image, unlike in the start
                    // branch. The order has no effect, since both depend only on checkIsLock().
                    holder.binding.tvDiamondCount.setTextColor(if (this.checkIsLock()) ContextCompat.getColor(
                        context, R.color.g6
                    ) else ContextCompat.getColor(context, R.color.ta))
                    holder.binding.ivDownArrow.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_down_arrow
                        } else {
                            R.drawable.icon_task_center_progress_down_arrow_select
                        }
                    )
                    holder.binding.pb.progress = item.progress
                }
            }

            is Holder.End -> {
                // End rows bind the same way as start and center rows, and the guard again skips
                // items that are not TaskProgressEnd.
                if (item !is TaskProgressState.TaskProgressEnd) return
                item.bean.run {
                    holder.binding.ivProgressContent.load(this.iconUrl)
                    holder.binding.ivProgressState.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_lock
                        } else {
                            itemFinsh
                        }
                    )
                    holder.binding.tvDiamondCount.text = rewardItemTitle
                    holder.binding.tvTargetCount.text = targetItemTitle
                    holder.binding.clReward.background =
                        if (this@run.checkIsLock()) createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.h5),
                            ), 12f, BizUtils.getContext()
                        ) else createGradientDrawable(
                            intArrayOf(
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                                ContextCompat.getColor(BizUtils.getContext(), R.color.f4),
                            ), 12f, BizUtils.getContext()
                        )
                    holder.binding.tvDiamondCount.setTextColor(if (this.checkIsLock()) ContextCompat.getColor(
                        context, R.color.g6
                    ) else ContextCompat.getColor(context, R.color.ta))
                    holder.binding.ivDownArrow.setImageResource(
                        if (this@run.checkIsLock()) {
                            R.drawable.icon_task_center_progress_down_arrow
                        } else {
                            R.drawable.icon_task_center_progress_down_arrow_select
                        }
                    )
                    // Every bind overwrites the bar, so a recycled holder never shows an earlier
                    // row's progress.
                    holder.binding.pb.progress = item.progress
                }
            }
        }
    }
}
