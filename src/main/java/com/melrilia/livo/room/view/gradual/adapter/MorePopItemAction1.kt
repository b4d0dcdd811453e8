/*
 * View-click callback for a popup item: it closes the popup window first, then runs the wrapped
 * action.
 */
package com.melrilia.livo.room.view.gradual.adapter

import android.view.View
import android.widget.PopupWindow

// 更多弹窗项点击
class MorePopItemAction1(val window: PopupWindow, val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
       // Dismissing first means the action always runs after the window is closed.
       window.dismiss()
        action()
    }

}
