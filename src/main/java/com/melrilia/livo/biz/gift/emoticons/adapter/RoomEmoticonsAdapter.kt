/*
 * Shows room emoticons as EmoticonItemView cells and reports taps through Callback. Each holder
 * keeps the item it was last bound to together with its own view. A tap on the cell passes both to
 * callback, so the receiver gets the exact view that was tapped. Taps do nothing before a non-null
 * bind or while no callback is set.
 */
package com.melrilia.livo.biz.gift.emoticons.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.biz.gift.emoticons.view.EmoticonItemView

class RoomEmoticonsAdapter : BaseRVAdapter<EmoticonItem>() {

    companion object {
        const val TAG = "RoomEmoticonsAdapter"
    }

    var callback: Callback? = null


    interface Callback {
        fun onEmoticonClicked(emoticonItem: EmoticonItem, emoticonItemView: EmoticonItemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmoticonViewHolder(EmoticonItemView(parent.context))
    }


    inner class EmoticonViewHolder(itemView: EmoticonItemView?) : BaseViewHolder<EmoticonItem>(itemView), View.OnClickListener {

        var emoticonView: EmoticonItemView? = null
        var item: EmoticonItem? = null

        init {
            emoticonView = itemView
            // The holder itself is the click listener, attached only to the cell root.
            itemView?.setOnClickListener(this)
        }

        override fun bind(model: EmoticonItem?, position: Int) {
            // The item is stored even when null, so a cell rebound with null ignores taps instead
            // of sending an older item.
            item = model
            model?.let {
                emoticonView?.setModel(it)
            }
        }

        override fun onClick(v: View?) {
            // Clicks on any view other than the cell root are ignored.
            if (v == this.itemView) {
                val i = item?: return
                val emoticonItemView = emoticonView?:return
                callback?.onEmoticonClicked(i, emoticonItemView)
            }
        }

    }

}
