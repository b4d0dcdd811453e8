/*
 * Binds each BizLinkSeatInfo to a list row built from layout Q, showing the seat's content text
 * and a link icon that follows its selection flag.
 */
package com.melrilia.livo.biz.link.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.link.R
import com.melrilia.livo.biz.link.data.BizLinkSeatInfo

class LinkSeatAdapter : BaseQuickAdapter<BizLinkSeatInfo, BaseViewHolder>(R.layout.Q) {

    /**
     * Runs for every row that is bound, so a change to isSelect only appears once that row is
     * bound again.
     */
    override fun convert(holder: BaseViewHolder, item: BizLinkSeatInfo) {
        holder.setText(R.id.x7, item.content)
        holder.setImageResource(R.id.K7, if (item.isSelect) R.drawable.icon_room_link_select else R.drawable.icon_room_link_unselect)
    }

}
