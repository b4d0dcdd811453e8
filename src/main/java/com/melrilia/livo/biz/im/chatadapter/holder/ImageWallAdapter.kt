/*
 * Adapter for a list of image strings. Each item is passed to loadListImage on the row layout's
 * single image view, and the adapter handles no clicks or state.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.baseui.kt.loadListImage
import com.melrilia.livo.biz.im.R

class ImageWallAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.J0) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.Zc)

        imageView.loadListImage(item)

    }
}
