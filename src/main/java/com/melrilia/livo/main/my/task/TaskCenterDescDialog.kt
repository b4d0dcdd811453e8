/*
 * Shows a task's first reward and its description in a dialog, reading a TaskInfo that must be
 * assigned before afterViews runs. Status 0 makes the confirm button fully opaque and makes it
 * open the task's goto link while the dialog stays open. Any other status, or a null taskInfo,
 * dims the button and makes it just close the dialog.
 */
package com.melrilia.livo.main.my.task

import android.annotation.SuppressLint
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogTaskCenterDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.main.my.task.data.TaskInfo

class TaskCenterDescDialog : BaseVBDialog20PerFragment<DialogTaskCenterDescBinding>() {

    var taskInfo: TaskInfo? = null

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        // 设置confirm 根据是否有动作
        binding.confirmTV.alpha = if (taskInfo?.status == 0) 1.0f else 0.4f

        // Only the first reward entry is shown. A null or empty list leaves the name, icon and
        // count views untouched.
        taskInfo?.reward?.takeIf { it.isNotEmpty() }?.run {
            binding.nameTV.text = get(0).itemRelationTypeDesc
            binding.iconIV.loadWithDefaultImage(
                get(0).itemIcon,
                R.drawable.icon_pic_def
            )

            binding.countTV.text =
                "${get(0).itemNameLang} x ${get(0).itemRewardNums}"

        }

        binding.contentTV.text = taskInfo?.taskDesc

        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmTV.setOnSingleClickListener {
            if (taskInfo?.status == 0) {
                if (!taskInfo?.`goto`.isNullOrEmpty()) {
                    GlobalDispatchManager.dispatchUrl(context, taskInfo?.`goto`)
                }
                return@setOnSingleClickListener
            }

            dismissAllowingStateLoss()
        }
    }
}
