/*
 * Binds each TaskInfo into an item_task row: the name, first reward, progress, remaining time,
 * icon, and an action area whose look and clicks depend on status. Status 0 is the active state,
 * with highlighted colours, a gradient background and the reward icon shown. Status 1 shows the
 * completed marker and blocks clicks. Other statuses get the inactive styling but stay clickable.
 * Whether the progress and end-time pieces show is driven by showProcess and endSeconds, where -1
 * means no end time.
 */
package com.melrilia.livo.main.my.task.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.createRoundedGradientDrawable
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.task.data.TaskInfo

class TaskAdapter :
    BaseQuickAdapter<TaskInfo, BaseViewHolder>(R.layout.item_task) {

    /**
     * These drawables are built once per adapter from the application context and reused for every
     * row. grayBackground repeats one colour three times, so it renders as a solid colour.
     */
    val grayBackground = createRoundedGradientDrawable(
        colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.task_gray_bg),
            ContextCompat.getColor(BizUtils.getContext(), R.color.task_gray_bg),
            ContextCompat.getColor(BizUtils.getContext(), R.color.task_gray_bg)
        ),
        cornerRadiusDp = 17f,
        context = BizUtils.getContext()
    )

    val activeBackground = createRoundedGradientDrawable(
        colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.task_active_bg_start),
            ContextCompat.getColor(BizUtils.getContext(), R.color.task_active_bg_end)
        ),
        cornerRadiusDp = 17f,
        context = BizUtils.getContext()
    )

    override fun convert(holder: BaseViewHolder, item: TaskInfo) {
        if (BizUtils.isRtl()) {
            holder.getView<AppCompatTextView>(R.id.taskNameTV).apply {
                textDirection = View.TEXT_DIRECTION_RTL
            }
        }

        holder.setText(R.id.taskNameTV, item.taskName)
        // The when yields null for any non-zero status, and the elvis then picks the inactive
        // colour.
        holder.getView<AppCompatTextView>(R.id.taskNameTV)
            .setTextColor(
                when (item.status) {
                    0 -> ContextCompat.getColor(context, R.color.task_name_active)
                    else -> null
                }
                    ?: ContextCompat.getColor(context, R.color.task_name_inactive)
            )


        // Only the first reward is used. Its list icon is preferred, and itemIcon is the fallback
        // when the list icon is empty. A null or empty reward list leaves these views unchanged.
        item.reward?.takeIf { it.isNotEmpty() }?.run {
            holder.setText(R.id.rewardCountTV, "+${get(0).itemRelationNums}")

            (if (!TextUtils.isEmpty(get(0).itemListIcon)) get(0).itemListIcon else get(0).itemIcon)
                .run {
                    holder.getView<ImageView>(R.id.rewardIconIV)
                        .loadWithDefaultImage(this, R.drawable.icon_coins_logo)
                }

        }

        // Shown as reached/target, for example 3/5.
        holder.setText(R.id.progressTV, "${item.processReachNums}/${item.processTargetNums}")

        holder.setText(R.id.endTimeTV, DateUtils.formatDurationText(item.endSeconds))
        holder.getView<ImageView>(R.id.taskIconIV).loadWithDefaultImage(
            item.icon,
            R.drawable.icon_img_def
        )
        // Clicks do nothing when goto is missing or status is 1. Otherwise a click event is
        // tracked and the link is dispatched.
        holder.getView<View>(R.id.actionLL).setOnSingleClickListener {
            if (item.`goto`.isNullOrEmpty()) {
                return@setOnSingleClickListener
            }

            // 不能跳转
            if (item.status == 1) {
                return@setOnSingleClickListener
            }

            EventAgentWrapper.trackEventPairs("new_daily_sign_inform_click")

            GlobalDispatchManager.dispatchUrl(context, item.`goto`)
        }

        holder.getView<View>(R.id.rewardIconIV).setViewVisible(item.status == 0)
        holder.getView<View>(R.id.completedView).setViewVisible(item.status == 1)
        // Same elvis pattern: status 0 gets the gradient, and everything else gets the gray
        // background.
        holder.getView<LinearLayout>(R.id.actionLL).background =
            (if (item.status == 0) activeBackground else null)
                ?: grayBackground

        holder.getView<AppCompatTextView>(R.id.rewardCountTV).setTextColor(
            (if (item.status == 0) ContextCompat.getColor(context, R.color.task_reward_active) else null)
                ?: ContextCompat.getColor(context, R.color.task_reward_inactive)
        )

        // For example, showProcess 0 with endSeconds 3600 shows the layout with only the end-time
        // label and value. The divider appears only when both progress and end time are visible.
        holder.getView<View>(R.id.processLayout).setViewVisible(
            item.showProcess != 0 || item.endSeconds != -1L
        )
        holder.getView<View>(R.id.progressTV).setViewVisible(item.showProcess != 0)
        holder.getView<View>(R.id.processDivider).setViewVisible(
            item.endSeconds != -1L && item.showProcess != 0
        )
        holder.getView<View>(R.id.endTimeLabel).setViewVisible(item.endSeconds != -1L)
        holder.getView<View>(R.id.endTimeTV).setViewVisible(item.endSeconds != -1L)
    }
}
