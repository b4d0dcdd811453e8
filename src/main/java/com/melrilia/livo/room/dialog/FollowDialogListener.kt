/*
 * A tip-dialog listener that follows the user whose id it was built with on a positive click; a
 * negative click does nothing.
 */
package com.melrilia.livo.room.dialog

import android.app.Dialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.user.manager.BizUserFollowManager

internal class FollowDialogListener(private val userId: String) : TipDialogListener {
    override fun onPositiveClick(dialog: Dialog) {
        BizUserFollowManager.follow(userId)
    }

    override fun onNegativeClick(dialog: Dialog) {
    }
}
