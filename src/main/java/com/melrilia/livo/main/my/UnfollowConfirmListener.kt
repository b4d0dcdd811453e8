/*
 * Callbacks for the tip dialog: the positive button unfollows the given uid through
 * BizUserFollowManager, and the negative button runs nothing here.
 */
package com.melrilia.livo.main.my

import android.app.Dialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.user.manager.BizUserFollowManager

/**
 * 取消关注的确认：确认后取关
 */
class UnfollowConfirmListener(private val uid: String) : TipDialogListener {
    override fun onPositiveClick(dialog: Dialog) {
        BizUserFollowManager.unfollow(uid)
    }

    override fun onNegativeClick(dialog: Dialog) {}
}
