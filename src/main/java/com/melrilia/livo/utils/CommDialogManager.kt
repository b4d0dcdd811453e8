/*
 * Holds a public queue of SocketDiamondsDesc entries that callers fill. showPendingDialogs shows
 * them as DiamondsDescDialog instances on the current top activity, and if that activity is not a
 * FragmentActivity, the entries stay queued.
 */
package com.melrilia.livo.utils

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog

object CommDialogManager {

    var diamondsDescQueue = mutableListOf<SocketDiamondsDesc>()

    /**
     * Recurses until the queue is empty, so every queued entry is shown in one pass, oldest first,
     * without waiting for the previous dialog to close.
     */
    private fun showNextDialog(activity: FragmentActivity) {
        // 检查队列是否为空
        if (diamondsDescQueue.isEmpty()) {
            return
        }

        // 创建当前对话框
        val dialog = DiamondsDescDialog()
        dialog.desc = diamondsDescQueue[0]
        // 显示对话框
        dialog.showDialog(activity.supportFragmentManager, null)

        // 从队列中移除已显示的对话框
        diamondsDescQueue.removeAt(0)

        // 如果队列中仍有对话框，则继续显示下一个
        if (diamondsDescQueue.isNotEmpty()) {
            showNextDialog(activity)
        }
    }

    fun showPendingDialogs() {
        // 检查队列是否为空
        if (diamondsDescQueue.isEmpty()) {
            return
        }
        // 获取栈顶的 Activity
        val topActivityInStack = ActivityUtils.getTopActivity()

        val activity = (topActivityInStack as? FragmentActivity) ?: return

        // 调用已有的 showNextDialog 方法来显示对话框
        showNextDialog(activity)
    }
}
