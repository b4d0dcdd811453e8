/*
 * Base BottomActionOnClickListener whose cancel dismisses the dialog allowing state loss, ignoring
 * a null dialog.
 */
package com.melrilia.livo.biz.baseui.dialog

import androidx.fragment.app.DialogFragment

abstract class SimpleBottomActionOnClickListener: BottomActionOnClickListener {
    override fun onCancel(dialog: DialogFragment?) {
        dialog?.dismissAllowingStateLoss()
    }
}
