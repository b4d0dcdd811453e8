/*
 * Binds each banner page, whose data is a string: Coil loads that string as an image into one
 * view, and getListColor picks a second view's background color from the page position. The holder
 * and its views are nullable, so a missing view just skips its step.
 */
package com.melrilia.livo.main.discover.adapter

import androidx.appcompat.widget.AppCompatImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DiscoverUserBannerAdapter: BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int {
        // Every page inflates this layout, whatever viewType is.
        return R.layout.s6
    }

    override fun onBind(
        holder: BaseViewHolder<String>?,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        val iv = holder?.findViewById<AppCompatImageView>(R.id.Eo)
        val colorBg = holder?.findViewById<AppCompatImageView>(R.id.nt)
        iv?.apply {
            // The request is only queued here; the image arrives later.
            this.context.imageLoader.enqueue(
                ImageRequest.Builder(this.context)
                    .data(data)
                    .target(this)
                    .build()
            )
        }
        colorBg?.apply {
            // This return leaves onBind itself, not just the apply block. It is the last step, so
            // nothing after it is skipped.
            this.context ?: return
            this.setBackgroundColor(
               getListColor(
                    this.context,
                    position
                )
            )
        }
    }
}
