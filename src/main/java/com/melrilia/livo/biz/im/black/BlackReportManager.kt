/*
 * Shows a confirmation dialog before blocking someone from a private chat. The text depends on the
 * follow relationship, and the caller's request runs only when the dialog's negative button is
 * clicked.
 */
package com.melrilia.livo.biz.im.black

import android.app.Activity
import android.app.Dialog
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.im.R

class BlackReportManager {
    /**
     * 私信拉黑弹框
     */
    fun checkFollowedTipDialog(
        context: Activity?,
        followedMe: Boolean?,
        followed: Boolean?,
        nickName: String,
        doBlackRequest: () -> Unit) {
        val content: String = when {
            followed == true -> {
                // 已关注了
                StringUtils.getStringRes(R.string.black_tip_followed, nickName)
            }
            followedMe == true -> {
                // 未关注，但对方已关注了
                StringUtils.getStringRes(R.string.black_tip_followed_me, nickName)
            }
            else -> {
                // 未关注，对方也未关注
                StringUtils.getStringRes(R.string.black_tip_default)
            }
        }
        TipDialogBuilder.create(context)
            .setContent(content)
            .setCancelText(StringUtils.getStringRes(R.string.black_tip_cancel))
            .setListener(object : TipDialogListener {
                // The negative button is the one labelled by setCancelText above, and it is the
                // one that fires doBlackRequest; the positive click does nothing here.
                override fun onNegativeClick(dialog: Dialog) {
                    doBlackRequest()
                }

                override fun onPositiveClick(dialog: Dialog) {
                }
            })
            .show()
    }

    companion object {
        const val TAG = "BlackReportManager"
    }
}
