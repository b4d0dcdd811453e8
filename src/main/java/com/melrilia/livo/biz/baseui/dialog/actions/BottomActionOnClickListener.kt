/*
 * Receives the result of a bottom action dialog: either a cancel, or the chosen action together
 * with the dialog.
 */
package com.melrilia.livo.biz.baseui.dialog.actions

import android.app.Dialog
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

interface BottomActionOnClickListener {

    fun onCancel(dialog: Dialog?)

    fun onAction(model: BottomActionBean?, dialog: Dialog?)

}
