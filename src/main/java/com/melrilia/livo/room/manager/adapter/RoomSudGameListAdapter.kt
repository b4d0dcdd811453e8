/*
 * Lists RoomSudGameInfo items in rows inflated from a layout and shows each item's image in a
 * rounded cover. Taps are forwarded to an optional listener. Each holder remembers the model from
 * its last bind and passes exactly that to onGameClick, so the listener must accept null.
 */
package com.melrilia.livo.room.manager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadAvatar
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.melrilia.livo.room.data.RoomSudGameInfo

class RoomSudGameListAdapter : BaseRVAdapter<RoomSudGameInfo>() {

    /**
     * Read on each tap; while it is null, taps are ignored.
     */
    var listener: GameListAdapterListener? = null

    interface GameListAdapterListener {
        fun onGameClick(model: RoomSudGameInfo?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GameViewHolder(inflater.inflate(R.layout.me, parent, false))
    }

    inner class GameViewHolder(itemView: View?) : BaseViewHolder<RoomSudGameInfo>(itemView), View.OnClickListener {
        private var cover: RoundRectImageView? = null

        private var game: RoomSudGameInfo? = null

        init {
            itemView?.setOnClickListener(this)
            // A nullable cast, so a layout without this view leaves cover null and bind skips the
            // image.
            cover = findView(R.id.Dl) as RoundRectImageView?
        }

        override fun onClick(v: View?) {
            if (v === itemView) {
                // game is whatever the last bind stored and can be null if the row was bound to a
                // null model.
                listener?.onGameClick(game)
            }
        }

        override fun bind(model: RoomSudGameInfo?, position: Int) {
            game = model
            // game is assigned before this return, so a null bind clears the click model while the
            // cover keeps the previous image.
            if (model == null) return

            cover?.loadAvatar(model.image, 6f)
        }
    }
}
