/*
 * Debounces clicks. Subclasses handle clicks in onSingleClick, which onClick calls unless the same
 * view id was accepted within the last 500 ms.
 */
package com.melrilia.livo.biz.base.utils

import android.os.SystemClock
import android.view.View

abstract class OnMultiClickListener : View.OnClickListener {

    companion object {
        const val CLICK_INTERVAL_MS = 500
    }

    private var lastViewId = -1
    private var lastClickTime: Long = 0L


    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        val currentViewId = v.id
        // 两次点击按钮之间的点击间隔不能少于 CLICK_INTERVAL_MS
        var isInvalidClick = false
        if (lastViewId == currentViewId) {
            // Ignored clicks leave lastClickTime unchanged, so the window runs from the last
            // accepted click. A click on a different view id always passes.
            if(currentClickTime - lastClickTime >= 0 && currentClickTime - lastClickTime <= CLICK_INTERVAL_MS){
                isInvalidClick = true
            }
        }
        if (isInvalidClick) return
        lastViewId = currentViewId
        lastClickTime = currentClickTime
        // 处理正常的点击事件
        onSingleClick(v)
    }
}
