/*
 * Callbacks for ConfirmDialog's buttons: onConfirm for the right button and onCancel for the left.
 * Each receives the dialog, which is dismissed right after the callback returns.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

/**
 * 确认框回调
 */
interface ConfirmDialogListener {
    fun onConfirm(dialog: Dialog)
    fun onCancel(dialog: Dialog)
}
