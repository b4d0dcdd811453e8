/*
 * Lists the live rooms for a topic. Each row shows a room cover as a rounded image next to the
 * room's name, and tapping the row opens that room. Views are looked up once per holder, while
 * bind refreshes the content and the click listener each time a row is reused.
 */
package com.melrilia.livo.topic

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadRoundedCorners
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.feed.data.LiveFeed

class TopicRoomAdapter : BaseRVAdapter<LiveFeed>() {
    companion object {
        const val TAG = "TopicRoomAdapter"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RoomHolder(inflater.inflate(R.layout.G6, parent, false))
    }



    inner class RoomHolder(itemView: View?) : BaseViewHolder<LiveFeed>(itemView) {
        var avatar: CircleImageView?
        var titleView: TextView?

        init {
            avatar = findView(R.id.Xp) as CircleImageView?
            titleView = findView(R.id.wV) as TextView?
        }

        override fun bind(model: LiveFeed?, position: Int) {
            model?.apply {
                avatar?.loadRoundedCorners(cover, 200f)
                titleView?.text = prname
            }
            // The listener captures the model from this bind, so a recycled row opens the room it
            // currently shows.
            view.setOnClickListener{ onRoomClick(model, it) }
        }

        private fun onRoomClick(feed: LiveFeed?, v: View?) {
            // Rows that have no live id, or that are bound to null, do nothing when tapped.
            if (!TextUtils.isEmpty(feed?.liveid)) {
                RoomJumpBuilder.create(feed?.liveid).setEnterWay("moment_topic_detail").navigate()
            }
        }
    }
}
