/*
 * Binds each PrivilegeBean to a grid cell: the icon with a fallback image, the name, the
 * description, and a lock marker plus dimming that both follow isLock.
 */
package com.melrilia.livo.intimacy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.intimacy.bean.PrivilegeBean

class PrivilegeAdapter :
    BaseQuickAdapter<PrivilegeBean, BaseViewHolder>(R.layout.Ta) {
    override fun convert(holder: BaseViewHolder, item: PrivilegeBean) {
        val imageView = holder.getView<ImageView>(R.id.Fx)
        imageView.loadWithDefaultImage(item.icon, R.drawable.icon_img_center_def)
        holder.getView<TextView>(R.id.qa).text = item.name
        holder.getView<TextView>(R.id.Pm).text = item.desc
        holder.getView<View>(R.id.Dx).setViewVisible(item.isLock)
        // Locked privileges are shown dimmed
        holder.itemView.alpha = item.isLock.takeIf { it }?.let { 0.5f } ?: 1.0f
    }
}
