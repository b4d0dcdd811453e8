/*
 * Callback that turns the comment bound to a holder into a user object (id, nickname, avatar,
 * gender) and reports it to the adapter's listener as a user click.
 */
package com.melrilia.livo.room.view.gradual.adapter

import com.melrilia.livo.biz.base.data.user.BizUserInfo

// 评论点击用户
class CommentUserClickAction(val holder: ChatAdapter.ChatCommentViewHolder,private val adapter: ChatAdapter) : () -> Unit {
    override fun invoke() {
       // Nothing happens while the holder has no comment bound.
       val info = holder.commentInfo ?: return
        val userInfo = BizUserInfo()
        userInfo.uid = info.userid
        userInfo.nickname = info.nickname
        userInfo.avatar = info.avatar
        userInfo.gender = info.gender
        // The listener is read at click time; if none is set, the click is dropped.
        adapter.listener?.onUserClick(userInfo)
    }

}
