/*
 * Wraps the comment returned after sending one, which is null when absent.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class SendCommentResult:BizDataInfo() {
    var comment: CommentBean.Comment?=null
}
