/*
 * Binds each first-charge gift to a row of the layout the caller passes in. Coil loads the gift
 * icon into giftIV asynchronously, and the title and count text fill two text views.
 */
package com.melrilia.livo.payment.ui

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo

/**
 * 首充礼物
 */
class FirstChargeGiftAdapter(layoutResId: Int) : BaseQuickAdapter<BizFirstChargeGiftInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: BizFirstChargeGiftInfo) {
        val view = holder.getView<ImageView>(R.id.giftIV)
        val url = item.icon
        // The request targets the view itself, so the image appears when loading finishes, after
        // convert has returned.
        view.context.imageLoader.enqueue(
            ImageRequest.Builder(view.context)
                .data(url)
                .target(view)
                .build()
        )

        holder.setText(R.id.tv_name, item.title.toString())
        holder.setText(R.id.tv_num, item.numDesc)
    }
}
