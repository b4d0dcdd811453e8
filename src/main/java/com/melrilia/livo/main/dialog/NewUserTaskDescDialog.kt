/*
 * Shows a dialog for a single new-user task and its first reward. afterViews wires the close
 * button, renders whatever taskInfo already holds, then requests the new-user task list. A
 * successful, non-empty response replaces taskInfo with the first task and renders again. An empty
 * list or a failed request dismisses the dialog. The confirm button hands the task's goto to
 * TaskExtractGotoManager and closes, except for tasks with status 1.
 */
package com.melrilia.livo.main.dialog

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogNewUserTaskDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.main.my.task.TaskExtractGotoManager
import com.melrilia.livo.main.my.task.data.TaskCenterBean
import com.melrilia.livo.main.my.task.data.TaskInfo
import com.melrilia.livo.main.my.task.request.TaskCenterNewUserRequest

class NewUserTaskDescDialog : BaseVBDialog20PerFragment<DialogNewUserTaskDescBinding>() {

    /**
     * Can be set before the dialog is shown. The first task from the request overwrites it.
     */
    var taskInfo: TaskInfo? = null

    override fun afterViews() {
        binding.closeIV.setOnSingleClickListener {
            this.dismissAllowingStateLoss()
        }

        // Renders before the request finishes, so the first pass uses a preset taskInfo or null.
        refreshUI()
        loadNewUserTasks()
    }

    override fun setupWindow() {
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            /*
             * y 取值
             */
            val m = resources
            // Places the top-gravity window 10% of the screen height down. For example, a 2000 px
            // tall display gives y = 200.
            lp.y =
                (m.displayMetrics.heightPixels * 0.1).toInt()
            lp.width = getWindowWidth()
            lp.height = getWindowHeight()
            lp.gravity = Gravity.TOP
            lp.windowAnimations = getWindowAnimationsRes()
            lp.dimAmount = getDimAmount()
            attributes = lp
            // A ColorDrawable with no color is transparent, so only the dialog's layout shows.
            this.setBackgroundDrawable(ColorDrawable())
            dialog?.let {
                it.setCanceledOnTouchOutside(true)
                it.setCancelable(true)
            }
        }
    }


    private fun loadNewUserTasks() {
        TaskCenterNewUserRequest.newInstance()
            .setListener(object : SimpleModelRequestListener<TaskCenterBean>() {
                override fun onFailure(
                    errCode: Int, errMsg: String?, response: BizInfo<TaskCenterBean>?
                ) {
                    this@NewUserTaskDescDialog.dismissAllowingStateLoss()
                }

                override fun onSuccess(response: BizInfo<TaskCenterBean>?) {
                    // If the response, its data or newUserTasks is null, nothing happens and the
                    // dialog keeps its current content.
                    response?.data?.newUserTasks?.let { taskList ->
                        if (taskList.isNotEmpty()) {
                            taskInfo = taskList[0]
                            refreshUI()
                        } else {
                            this@NewUserTaskDescDialog.dismissAllowingStateLoss()
                        }
                    }

                }

            })
            .createEngine()

    }


    private fun refreshUI() {

        // The plain name is shown only when showProcess is 0 and taskName is non-null. Otherwise
        // the progress form is used; for example, name "Login" with 3 of 5 done shows "(Login
        // 3/5)".
        binding.contentTV.text = taskInfo?.takeIf { it.showProcess == 0 }?.taskName
            ?: "(${taskInfo?.taskName} ${taskInfo?.processReachNums}/${taskInfo?.processTargetNums})"

        binding.confirmTV.setOnSingleClickListener {
            // When status is 1, a click does nothing and the dialog stays open.
            if (taskInfo?.status == 1) {//已完成
            } else {
                TaskExtractGotoManager.extractGoto(
                    this@NewUserTaskDescDialog.context,
                    taskInfo?.goto
                )
                this@NewUserTaskDescDialog.dismissAllowingStateLoss()
            }

        }

        taskInfo?.reward?.let { itemList ->
            if (itemList.isNotEmpty()) {
                // Only the first reward item is shown. For example, itemRelationNums 50 shows
                // "+50".
                val useWithRelationNumTxt = "+" + itemList[0].itemRelationNums
                binding.rewardCountIV.text = useWithRelationNumTxt

                // The background icon is preferred. The plain icon is used only when itemBgIcon is
                // null or empty.
                val itemUrl = if (TextUtils.isEmpty(itemList[0].itemBgIcon)) {
                    itemList[0].itemIcon
                } else {
                    itemList[0].itemBgIcon
                }
                binding.rewardLogoIV.loadImage(itemUrl)
                // The list icon view is left untouched when itemListIcon is empty. Otherwise
                // icon_coins_logo is passed as the default image.
                if (!TextUtils.isEmpty(itemList[0].itemListIcon)) {
                    binding.itemListIconIV.loadWithDefaultImage(
                        itemList[0].itemListIcon, R.drawable.icon_coins_logo
                    )
                }
            }
        }
    }

}
