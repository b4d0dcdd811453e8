/*
 * Lists online players as avatar thumbnails and passes a tapped player to an optional listener.
 * Each view holder keeps the item it last bound, so its click handler can hand that item to
 * onPlayerSelected.
 */
package com.melrilia.livo.main.party.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadWithOptions
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.feed.data.LiveFeedLinkInfo

class PartyOnlinePlayerAdapter : BaseRVAdapter<LiveFeedLinkInfo>() {
    interface OnlinePlayerAdapterListener {
        fun onPlayerSelected(player: LiveFeedLinkInfo?)
    }

    var listener: OnlinePlayerAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.Jc,
                parent, false
            )
        )
    }

    inner class PlayerViewHolder(itemView: View?) :
        BaseRVAdapter.BaseViewHolder<LiveFeedLinkInfo?>(itemView), View.OnClickListener {
        /**
         * The avatar view may be missing from the layout, so the image load uses a safe call.
         */
        var avatarView: AppCompatImageView? = findView(R.id.il) as AppCompatImageView?
        var linkInfo: LiveFeedLinkInfo? = null

        override fun onClick(v: View?) {
            listener?.onPlayerSelected(linkInfo)
        }

        /**
         * The model is stored before the null check. A holder bound to null therefore reports null
         * on click, not the player it showed before.
         */
        override fun bind(model: LiveFeedLinkInfo?, position: Int) {
            this.linkInfo = model
            if (model == null) {
                return
            }
            avatarView?.loadWithOptions(
                model.avatar.toSmallThumbnailUrl()
            )
        }
    }
}
