/*
 * Shows a reward popup for a completed task. When its views are set up it logs an exposure event
 * and posts a TaskFinishEvent. It then styles the reward area by the user's gender and fills in
 * the task name, progress and first reward from taskInfo. The close button only dismisses; confirm
 * opens the task center route, then dismisses.
 */
package com.melrilia.livo.main.dialog

import android.graphics.Color
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.TaskFinishEvent
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.task.data.TaskFinishInfo
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.biz.baseui.databinding.DialogTaskFinishBinding

/**
 * 任务完成弹窗
 * */
class TaskFinishDialog : BaseVBDialog20PerFragment<DialogTaskFinishBinding>() {

    // 金币高光渐变色
    val coinsLightColor by lazy {
        intArrayOf(
            Color.parseColor("#FFF7FF06"),
            Color.parseColor("#FFFFDA03")
        )
    }

    // 钻石高光渐变色
    val diamondLightColor by lazy {
        intArrayOf(
            Color.parseColor("#FFE8FEFF"),
            Color.parseColor("#FFE8FEFF")
        )
    }

    /**
     * Read only in initViews, so it must be assigned before that runs; later changes do not
     * refresh the views.
     */
    var taskInfo: TaskFinishInfo? = null

    override val verticalRatio: Float
        get() = 0.15f

    override fun initViews() {
        EventAgentWrapper.onEventPairs("task_complete_pop_expo");
        EventBusManager.getInstance().eventBus.post(TaskFinishEvent())
        binding.run {
            // 关闭
            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }

            // 确定
            confirmTV.setOnSingleClickListener {
                ARouter.getInstance().build("/app/app/taskCenter").navigation()
                dismissAllowingStateLoss()
            }

            // The elvis applies only to the else branch, so gender "F" gets the diamond gradient
            // and any other value gets the coin gradient.
            rewardCountTV.setColors(
                if (BizUtils.getGender() == "F") diamondLightColor else null
                    ?: coinsLightColor, GradientTextView.GradientDirection.Vertical
            )

            // Uses the same gender test as the text gradient, keeping both background layers in
            // step with it.
            vBg.setBackgroundResource(
                if (BizUtils.getGender() == "F") R.drawable.bg_task_finish_count_diamond
                else R.drawable.bg_task_finish_count
            )
            vBgStroke.setBackgroundResource(
                if (BizUtils.getGender() == "F") R.drawable.bg_task_finish_count_stroke_diamond
                else R.drawable.bg_task_finish_count_stroke
            )

            // Only showProcess 0 hides progress; any other value appends counts, e.g. name "Sign
            // in", reached 2, target 5 gives "Sign in(2/5)".
            contentTV.text = if (taskInfo?.showProcess == 0) {
                taskInfo?.taskName ?: ""
            } else {
                "${taskInfo?.taskName}(${taskInfo?.processReachNums}/${taskInfo?.processTargetNums})"
            }

            // Only the first reward entry is shown; with no rewards, the count text and icon keep
            // their layout defaults.
            if (taskInfo?.reward.isNullOrEmpty().not()) {
                rewardCountTV.text =
                    "+${taskInfo?.reward?.get(0)?.itemRelationNums}"
                rewardLogoIV.load(taskInfo?.reward?.get(0)?.itemIcon)
            }
        }
    }

}
