/*
 * Dialog callbacks that unfollow the given user on the negative button. The positive button does
 * nothing.
 */
package com.melrilia.livo.room.view

import android.app.Dialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.user.manager.BizUserFollowManager

class UnfollowTipDialogListener(private val userId: String?) : TipDialogListener {
    override fun onNegativeClick(dialog: Dialog) {
        // userId may be null and is passed on as it is.
        BizUserFollowManager.unfollow(userId)
    }

    override fun onPositiveClick(dialog: Dialog) {}
}
