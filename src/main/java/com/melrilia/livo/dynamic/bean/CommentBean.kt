/*
 * Holds one page of comments for a post, along with paging fields, a visibility flag and the id of
 * the post's owner. Comment is a single entry, and both classes extend BizDataInfo.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

/**
 * CommentBean
 * 动态评论对象
 *
 */
@SuppressLint("ParcelCreator")
class CommentBean : BizDataInfo() {

    var offset: Int = 0

    /**
     * hasMore only returns this flag, which is false by default.
     */
    var more: Boolean = false
    fun hasMore():Boolean{
        return more
    }

    var commentList: ArrayList<Comment>? = null

    var commentVisible : Int?=null // 评论是否可用 1可用
    var momentOwner : String? =null// 动态发布者 userID

    /**
     * Only exactly 1 counts as visible; null or any other value gives false.
     */
    fun checkCommentVisible():Boolean{
        return commentVisible==1
    }

    @SuppressLint("ParcelCreator")
    class Comment : BizDataInfo() {
        var commentId: String? = null // 评论ID
        var commentTimestamp: Long? = null // 评论时间
        var currentTimestamp: Long? = null// 当前时间
        var userInfo: BizUserInfo? = null // 评论发布人信息
        var content: String? = null
        @Expose
        var noVisibleText:String?=null
        @Expose
        var isDisplayNoVisibleText:Boolean = false
    }
}
