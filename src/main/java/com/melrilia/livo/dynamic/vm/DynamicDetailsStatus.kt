/*
 * Result states for the moment detail, a comment page, and sending or deleting a comment, each in
 * a success and a failure form. Because it is a plain interface rather than a sealed one, a when
 * over it needs an else branch.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.dynamic.bean.CommentBean
import com.melrilia.livo.dynamic.bean.DynamicDetailsUIState

interface DynamicDetailsStatus {
    class DynamicDetailsSuccess(val momentDetail: DynamicBean) : DynamicDetailsStatus
    class DynamicDetailsFail(val code: Int, val msg: String) : DynamicDetailsStatus
    class DynamicCommentSuccess(
        val list: List<DynamicDetailsUIState>,
        val hasMore: Boolean,
        val isLoadMore: Boolean
    ) : DynamicDetailsStatus

    class DynamicCommentFail(val msg: String, val isLoadMore: Boolean) : DynamicDetailsStatus

    class SendCommentSuccess(val comment: CommentBean.Comment) : DynamicDetailsStatus
    class SendCommentFail(val msg: String) : DynamicDetailsStatus

    /**
     * Only the removed comment's id comes back, so the receiver must locate that entry in its own
     * list.
     */
    class DeleteCommentSuccess(val commentId: String) : DynamicDetailsStatus
    class DeleteCommentFail(val msg: String) : DynamicDetailsStatus
}
