/*
 * A DynamicDetailsUIState of itemType 3 that wraps one comment.
 */
package com.melrilia.livo.dynamic.bean

/**
 * 动态评论内容
 *
 */
class DynamicCommentContent(val comment: CommentBean.Comment) : DynamicDetailsUIState() {
    override val itemType: Int get() = 3
}
