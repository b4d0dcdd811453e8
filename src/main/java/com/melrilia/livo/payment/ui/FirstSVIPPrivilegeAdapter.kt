/*
 * Binds each SVIP privilege item to a row. Coil loads the icon into giftIV asynchronously, the
 * avatar from BizUtils.getAvatar() goes into ivAvatar, and the name fills tv_name.
 */
package com.melrilia.livo.payment.ui

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo

/**
 * 首充SVIP礼物
 */
class FirstSVIPPrivilegeAdapter(layoutResId: Int) : BaseQuickAdapter<BizFirstChargeGiftInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: BizFirstChargeGiftInfo) {
        val context = holder.getView<ImageView>(R.id.giftIV).context
        val url = item.icon
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(holder.getView<ImageView>(R.id.giftIV))
                .build()
        )
        // The avatar is loaded into every row, even though only the first row shows it.
        holder.getView<ImageView>(R.id.ivAvatar).loadImage(BizUtils.getAvatar())
        // The avatar is shown only for the item at index 0 and hidden otherwise. This is set on
        // every bind because holders are reused between positions.
        holder.setVisible(R.id.ivAvatar, getItemPosition(item) == 0)
        holder.setText(R.id.tv_name, item.name.toString())
    }
}
