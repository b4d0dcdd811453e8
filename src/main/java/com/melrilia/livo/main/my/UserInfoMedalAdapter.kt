/*
 * Binds each medal row by loading the icon's medium thumbnail into the image and dimming medals
 * the user does not own to 40% opacity; UserInfoFragment feeds it at most three medals for its
 * horizontal list.
 */
package com.melrilia.livo.main.my

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.main.my.decoration.bean.DecorationBean

class UserInfoMedalAdapter :
    BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.bb) {
    override fun convert(holder: BaseViewHolder, item: DecorationBean) {
        holder.getView<ImageView>(R.id.sj)
            .load(item.icon.toMediumThumbnailUrl())
        holder.itemView.alpha = if (item.isOwn) 1f else 0.4f
    }
}
