/*
 * Binds each medal wall entry to a single image view. The decoration's icon is loaded as-is
 * through Coil's shared image loader, and medals the user does not own are dimmed.
 */
package com.melrilia.livo.room.dialog

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.main.my.decoration.bean.DecorationBean

internal class MedalWallAdapter : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.U4, null) {
    protected override fun convert(holder: BaseViewHolder, item: DecorationBean) {
        val imageView = holder.getView<ImageView>(R.id.sj)
        val icon = item.icon
        val imageLoader = Coil.imageLoader(imageView.context)
        val context = imageView.context
        val builder = ImageRequest.Builder(context).data(icon)
        builder.target(imageView)
        imageLoader.enqueue(builder.build())
        // Any nonzero is_own counts as owned and draws fully opaque, while 0 draws at 40%. Both
        // branches assign alpha, so a reused view keeps no earlier value.
        val alpha = if (item.is_own != 0) 1.0f else 0.4f
        imageView.alpha = alpha
    }
}
