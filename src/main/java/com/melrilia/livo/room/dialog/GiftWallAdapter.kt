/*
 * Binds each gift wall entry to a single image view. The gift icon is turned into a medium
 * thumbnail URL and loaded into that view through Coil's shared image loader. The view is dimmed
 * when the entry holds no gifts.
 */
package com.melrilia.livo.room.dialog

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.main.my.data.GiftWallInfo

internal class GiftWallAdapter : BaseQuickAdapter<GiftWallInfo.Info, BaseViewHolder>(R.layout.T4, null) {
    protected override fun convert(holder: BaseViewHolder, item: GiftWallInfo.Info) {
        val imageView = holder.getView<ImageView>(R.id.sj)
        val gift_icon = item.gift_icon
        val context = imageView.context
        val url = gift_icon.toMediumThumbnailUrl()
        val imageLoader = Coil.imageLoader(context)
        val builder = ImageRequest.Builder(context).data(url)
        builder.target(imageView)
        imageLoader.enqueue(builder.build())
        // A gift_num of zero or less draws at 40% opacity, so 0 gives 0.4f and 3 gives 1.0f. Both
        // branches assign alpha, so a reused view never keeps the value from an earlier entry.
        val alpha = if (item.gift_num > 0) 1.0f else 0.4f
        imageView.alpha = alpha
    }
}
