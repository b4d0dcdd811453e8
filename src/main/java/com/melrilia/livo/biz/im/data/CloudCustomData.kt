/*
 * Holds the custom data attached to a chat message: deduction and guild invite details plus
 * display flags, with helpers that turn flag integers into booleans.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class CloudCustomData(
    /**1.消息扣费信息*/
    val deductionInfo: DeductionInfo?,
    /**2.公会邀请信息*/
    val guildInviteInfo: GuildInviteInfo? = null,
    /**3.聊天已读状态*/
    val readReceipt: Int = 0,
    /**4.会话框背景*/
    val chatBubble: String? = null,
    /**5.会话框字体颜色*/
    val textColor: String? = null,
    /**6.是否显示标签 1 显示*/
    val tagBubble: Int = 0,
    /**7.是否折叠图片正常0，折叠1*/
    val foldImg: Int = 0,
    /**8.是否可以撤回 0 可以撤回*/
    val disRevokeStatus: Int = 0
) : BizDataInfo() {

    /**
     * Revoking is allowed only at 0, while tag and folding count as set only at exactly 1, so a
     * value of 2 means no tag and no fold.
     */
    fun canRevoke() = disRevokeStatus == 0
    fun haveTag() = tagBubble == 1
    fun isFoldImage() = foldImg == 1
}
