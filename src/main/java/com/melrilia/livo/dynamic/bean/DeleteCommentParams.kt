/*
 * Carries the post id and the comment id for deleting a comment; both stay null until set.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * DeleteCommentParams
 * 動態評論.刪除評論參數對象
 *
 */

@SuppressLint("ParcelCreator")
class DeleteCommentParams: BizDataInfo() {
    var momentId: Int? = null // 动态ID
    var commentId:Int? = null
}
