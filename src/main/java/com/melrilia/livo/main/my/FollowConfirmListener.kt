/*
 * Callbacks for the tip dialog: the positive button follows the given uid through
 * BizUserFollowManager, and the negative button runs nothing here.
 */
package com.melrilia.livo.main.my

import android.app.Dialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.user.manager.BizUserFollowManager

/**
 * 关注被拉黑用户前的确认：确认后关注（关注成功会解除拉黑）
 */
class FollowConfirmListener(private val uid: String) : TipDialogListener {
    override fun onPositiveClick(dialog: Dialog) {
        BizUserFollowManager.follow(uid)
    }

    override fun onNegativeClick(dialog: Dialog) {}
}
