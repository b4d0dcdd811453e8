/*
 * Binds comment rows through BaseQuickAdapter with view binding. onCreateDefViewHolder inflates
 * ItemDynamicCommentBinding and wraps it in Holder, and convert fills the avatar, nickname,
 * content and a relative time from each comment.
 */
package com.melrilia.livo.dynamic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.formatTimeAgoInContext
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.ItemDynamicCommentBinding
import com.melrilia.livo.dynamic.bean.CommentBean

class DynamicCommentAdapter :
    BaseQuickAdapter<CommentBean.Comment, DynamicCommentAdapter.Holder>(R.layout.x8) {


    class Holder(val binding: ItemDynamicCommentBinding) : BaseViewHolder(binding.root)

    override fun convert(holder: DynamicCommentAdapter.Holder, item: CommentBean.Comment) {
        item.run {
            holder.binding.let {
                // Without userInfo the avatar and name are cleared, so a reused row does not keep
                // the previous user.
                userInfo?.let { user ->
                    it.avatarIV.loadImage(user.avatar)
                    it.tvReplyUserName.text = user.nickname
                } ?: run {
                    it.avatarIV.setImageDrawable(null)
                    it.tvReplyUserName.text = ""
                }
                it.tvContent.text = content
                // Both timestamps are in seconds and become milliseconds (1700000000 becomes
                // 1700000000000). A missing value falls back to the device clock. Age is measured
                // against the server's current time.
                val timeTamp: Long = commentTimestamp?.toLong()?.times(1000) ?: System.currentTimeMillis()
                val serverTime: Long = currentTimestamp?.toLong()?.times(1000) ?: System.currentTimeMillis()
                it.tvReplyTime.text = timeTamp.formatTimeAgoInContext(context, serverTime)
            }

        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            ItemDynamicCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }


}
