/*
 * Base BottomInputListener whose input confirmation just dismisses the dialog and ignores the
 * text.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

abstract class SimpleBottomInputListener : BottomInputListener {
    override fun onInputConfirmed(input: String?, dialog: Dialog?) {
        dialog?.dismiss()
    }
}
