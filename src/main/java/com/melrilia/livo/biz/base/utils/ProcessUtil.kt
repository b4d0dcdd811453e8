/*
 * Finds the current process's name by matching Process.myPid() against ActivityManager's running
 * app processes.
 */
package com.melrilia.livo.biz.base.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {
    fun getProcessName(context: Context?): String {
        var processName = ""
        val mypid = Process.myPid()
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            for (processInfo in manager.runningAppProcesses.orEmpty()) {
                if (processInfo.pid == mypid) {
                    processName = processInfo.processName
                    break
                }
            }
        }
        // Still empty when context is null or no running entry has this pid.
        return processName
    }

}
