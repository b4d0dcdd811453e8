/*
 * Shows a list of AIChatItem rows, each with the item's content text and an edit icon. Holders
 * wrap a view binding built in onCreateDefViewHolder, which is why the base class gets layout id
 * 0. A tap on the edit icon passes that row's item to onClickEdit, a no-op until the owner
 * replaces it.
 */
package com.melrilia.livo.biz.im.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.im.data.BizIMAIReplyInfo
import com.melrilia.livo.biz.im.databinding.BizImAiItemContentBinding

class BizIMAIContentAdapter : BaseQuickAdapter<BizIMAIReplyInfo.AIChatItem, BizIMAIContentAdapter.Holder>(0) {

    class Holder(val binding : BizImAiItemContentBinding) : BaseViewHolder(binding.root){

    }

    // 回调方法
    var onClickEdit: (BizIMAIReplyInfo.AIChatItem) -> Unit = {}

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(BizImAiItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: Holder, item: BizIMAIReplyInfo.AIChatItem) {
        holder.binding.tvItemAiMsg.text = item.content
        // The listener is rebound on every convert, so a recycled holder reports the item it
        // currently shows, not the one it first showed.
        holder.binding.ivItemAiEdit.setOnSingleClickListener {
            onClickEdit.invoke(item)
        }
    }
}
