/*
 * Adapter that builds one ShareItemView per row and keeps the bound item on each holder. A click
 * on a row is forwarded to the optional callback with that item and its view. The callback field
 * is read at click time, so it can be set or replaced after the adapter is attached.
 */
package com.melrilia.livo.biz.baseui.share

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter

class ShareAdapter : BaseRVAdapter<SharePlatItem>() {

    var callback: Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is ignored, and every row is the same view built in code.
        val holder = ShareViewHolder(ShareItemView(parent.context))
        return holder
    }

    inner class ShareViewHolder(itemView: ShareItemView?) : BaseRVAdapter.BaseViewHolder<SharePlatItem>(itemView), View.OnClickListener {

        var model: SharePlatItem? = null
        var shareItemView: ShareItemView? = itemView

        init {
            // Registered once per holder and reused across rebinds, so onClick must read the
            // current model field.
            shareItemView?.setOnClickListener(this)
        }

        override fun bind(model: SharePlatItem?, position: Int) {
            this.model = model
            // A null model clears the stored model, so later clicks are dropped, but the view
            // keeps its previous content.
            if (model != null) {
                shareItemView?.setModel(model)
            }
        }

        override fun onClick(v: View?) {
            // Clicks are forwarded only when the clicked view is the holder's itemView and both
            // the model and the view are present.
            if (v == itemView) {
                val model = this.model ?: return
                val shareItemView = this.shareItemView ?: return
                callback?.onItemSelected(model, shareItemView)
            }
        }
    }

    interface Callback {
        fun onItemSelected(item: SharePlatItem, itemView: ShareItemView)
    }

    companion object {
        const val ROOM_SHARE_ADAPTER_TAG = "RoomShareAdapter"
    }
}
