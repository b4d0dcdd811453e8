/*
 * Shows a list of emoticon animation images, one string source per row. Each row is inflated from
 * layout k2, and its image is loaded asynchronously through Coil's shared ImageLoader.
 */
package com.melrilia.livo.biz.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.gift.R

class EmoticonAnimAdapter : BaseRVAdapter<String>() {

    inner class EViewHolder(imgView: View?) : BaseViewHolder<String>(imgView) {
        var imageView = imgView

        /**
         * Null models are skipped. The request is only sent when the inflated row is an ImageView;
         * otherwise nothing is loaded.
         */
        override fun bind(model: String?, position: Int) {
            model ?: return
            (imageView as? ImageView)?.let {
                it.context.imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(model)
                        .target(it)
                        .build()
                )
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.k2,parent, false))
    }

    companion object{
        const val TAG = "EmoticonAnimAdapter"
    }
}
