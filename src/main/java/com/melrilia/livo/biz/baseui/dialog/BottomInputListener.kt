/*
 * A callback for a confirm tap in BottomInputDialog. It receives the field's current text, null
 * only when there is no input view, and the dialog itself.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog

interface BottomInputListener {
    fun onInputConfirmed(input: String?, dialog: Dialog?)
}
