/*
 * Base listener whose cancel only dismisses the dialog, leaving onAction for subclasses to
 * implement.
 */
package com.melrilia.livo.biz.baseui.dialog.actions

import android.app.Dialog

abstract class SimpleBottomActionOnClickListener : BottomActionOnClickListener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.dismiss()
    }

}
