/*
 * Adapter giving TipDialogListener empty button handlers, so subclasses override only the ones
 * they need.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

abstract class SimpleTipDialogListener : TipDialogListener {
    override fun onPositiveClick(dialog: Dialog) {
    }

    override fun onNegativeClick(dialog: Dialog) {
    }

}
