/*
 * Adapter giving ConfirmDialogListener empty handlers, so subclasses override only what they need.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

abstract class SimpleConfirmDialogListener : ConfirmDialogListener {
    override fun onCancel(dialog: Dialog) {

    }
    override fun onConfirm(dialog: Dialog) {

    }

}
