/*
 * Shows tags as list rows, each with a name and an icon. The row's background and text colour
 * depend on the item's selection flag. Tapping a row passes that item to the caller's callback.
 */
package com.melrilia.livo.room.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.kt.loadUrl

class RoomInfoTagAdapter(val onClick: (data: RoomInfoTagData) -> Unit) :
    BaseQuickAdapter<RoomInfoTagData, BaseViewHolder>(R.layout.f9) {
    override fun convert(holder: BaseViewHolder, item: RoomInfoTagData) {
        holder.setText(R.id.dZ, item.name)//标签名
        loadUrl(holder.getView<ImageView>(R.id.kr), item.icon)//图标
        // Both styles are read from isSelect only when the row is bound, so a changed flag shows
        // only after the row is rebound.
        holder.setBackgroundResource(
            R.id.j10,
            if (item.isSelect) R.drawable.stroke2_round24_7edd18 else R.drawable.round24_1a919da7
        )//背景
        holder.setTextColor(
            R.id.dZ,
            if (item.isSelect) ContextCompat.getColor(context, R.color.B2) else ContextCompat.getColor(context, R.color.l6)
        )//文字颜色
        // The adapter never changes isSelect itself; the callback gets the bound item.
        holder.itemView.setOnSingleClickListener {
            onClick.invoke(item)
        }
    }
}
