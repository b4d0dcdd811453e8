/*
 * Callbacks for TipDialog's two buttons, each receiving the dialog tapped.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

interface TipDialogListener {

    fun onPositiveClick(dialog: Dialog)

    fun onNegativeClick(dialog: Dialog)
}
