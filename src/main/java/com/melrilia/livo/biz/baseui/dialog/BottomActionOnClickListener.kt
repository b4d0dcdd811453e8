/*
 * Callbacks from BottomActionDialog: onCancel for the position -1 action, onActionClick for all
 * others.
 */
package com.melrilia.livo.biz.baseui.dialog

import androidx.fragment.app.DialogFragment
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

interface BottomActionOnClickListener {
    fun onCancel(dialog: DialogFragment?)
    fun onActionClick(action: BottomActionBean?, dialog: DialogFragment?)
}
