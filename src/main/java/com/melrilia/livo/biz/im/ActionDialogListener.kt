/*
 * Answers a tip dialog: the positive button calls the chat view's confirmBlockUser(false), and the
 * negative button does nothing.
 */
package com.melrilia.livo.biz.im

import android.app.Dialog

import com.melrilia.livo.biz.baseui.dialog.TipDialogListener

class ActionDialogListener(
    private val view: BizImChatView
) : TipDialogListener {

    override fun onPositiveClick(dialog: Dialog) {
        view.confirmBlockUser(false)
    }

    override fun onNegativeClick(dialog: Dialog) {

    }
}
