/*
 * Report, block and remark return without doing anything while activity.userInfo is still null,
 * but follow passes a possibly null uid straight to BizUserFollowManager. Blocking goes through a
 * tip dialog first, while unblocking calls blackVM at once. A null blackVM makes either call do
 * nothing.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.im.black.BlackReportManager
import com.melrilia.livo.biz.im.dialog.ModifyRemarkDialog
import com.melrilia.livo.biz.user.manager.BizUserFollowManager

/**
 * 个人主页右上角“更多”弹框的操作：举报、关注、拉黑/解除拉黑、备注
 */
class MoreDialogActionListener(private val activity: UserDetailActivity) : UserDetailMoreDialog.ActionClickListener {

    override fun onReportClick() {
        val uid = activity.userInfo?.uid ?: return
        // The uid is passed together with the fixed source string "userDetail".
        RouterConfig.Report.openVerification(uid, "userDetail")
    }

    override fun onFollowClick() {
        BizUserFollowManager.follow(activity.userInfo?.uid)
    }

    override fun onBlackClick(isUnblocked: Boolean) {
        val info = activity.userInfo ?: return
        // isUnblocked carries the blocked state: a blocked user is unblocked, any other is blocked
        // after the tip dialog.
        if (isUnblocked) {
            activity.blackVM?.unBlackUser(info.uid)
        } else {
            // The tip dialog receives both follow directions and the nickname, which is empty when
            // null. blackUser runs only from its callback.
            BlackReportManager().checkFollowedTipDialog(activity, info.followed_me, info.followed, info.nickname ?: "") {
                activity.blackVM?.blackUser(info.uid)
            }
        }
    }

    override fun onRemarkClick() {
        val info = activity.userInfo ?: return
        val remarkDialog = ModifyRemarkDialog()
        remarkDialog.targetId = info.uid
        remarkDialog.remark = info.relationRemark ?: ""
        // After a remark is saved, the activity requests the user info again.
        remarkDialog.modifySuccess = { activity.requestUserInfo() }
        remarkDialog.showDialog(activity.supportFragmentManager, null)
    }
}
