/*
 * Supplies item views for a LoopViewAdapter whose data items are image sources. Each call inflates
 * a fresh layout and loads the string at the given position into its image with Coil.
 */
package com.melrilia.livo.virtual.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import com.dalong.library.adapter.LoopViewAdapter
import com.melrilia.livo.R

class PortraitPeopleSwitchAdapter : LoopViewAdapter<String>() {
    @SuppressLint("ViewHolder")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView is never reused, and the null root means the layout's own root layout params
        // are not applied.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.V8, null)

        val data = getDatas()[position]

        val imageView = itemView.findViewById<ImageView>(R.id.pr)
        imageView.load(data)

        return itemView
    }
}
