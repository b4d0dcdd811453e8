/*
 * Callback that copies the text currently shown in a comment holder's content view to the
 * clipboard, passing a string resource alongside it.
 */
package com.melrilia.livo.room.view.gradual.adapter

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils

// 复制评论
class CommentCopyAction(val holder: ChatAdapter.ChatCommentViewHolder)  : ( () -> Unit) {
    override fun invoke() {
      // A missing view or missing text is passed through to the copy call as null.
      BizUtils.copyToClipboard(
            holder.tvContent?.text?.toString(), StringUtils.getStringRes(R.string.Rd)
        )
    }

}
