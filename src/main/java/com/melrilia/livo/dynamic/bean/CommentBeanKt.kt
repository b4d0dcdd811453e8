/*
 * Builds a new Comment and copies each field of the receiver into it one by one.
 */
package com.melrilia.livo.dynamic.bean

fun CommentBean.Comment.copyComment():CommentBean.Comment{
    val comment =CommentBean.Comment()
    comment.commentId = this@copyComment.commentId
    comment.commentTimestamp = this@copyComment.commentTimestamp
    comment.currentTimestamp = this@copyComment.currentTimestamp
    // userInfo is assigned by reference, so the copy and the original share one BizUserInfo
    // object.
    comment.userInfo = this@copyComment.userInfo
    comment.content = this@copyComment.content
    comment.noVisibleText = this@copyComment.noVisibleText
    comment.isDisplayNoVisibleText = this@copyComment.isDisplayNoVisibleText
    return comment
}
