/*
 * Shows a list of word strings, each in a WordAllItemView built in code rather than inflated, and
 * passes taps to an optional Callback together with the tapped word and its view. Each holder
 * keeps the word from its last bind. A tap is dropped unless the word, the view and the callback
 * are all present at click time.
 */
package com.melrilia.livo.room.manager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.room.view.WordAllItemView

class RoomAllWordAdapter : BaseRVAdapter<String>() {
    companion object {
        const val logTag = "RoomWordAdapter"
    }

    /**
     * Read on every tap, so it can be set or replaced at any time; while it is null, taps do
     * nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun onWordClick(wordItem: String, wordItemView: WordAllItemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return WordViewHolder(WordAllItemView(context))
    }

    /**
     * The holder is its own click listener on the root view, so onClick only reacts when that view
     * is the source.
     */
    inner class WordViewHolder(itemView: WordAllItemView?) : BaseViewHolder<String>(itemView), View.OnClickListener {

        private var wordItemView: WordAllItemView? = null
        private var word: String? = null

        init {
            wordItemView = itemView
            itemView?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v === itemView) {
                val word = word ?: return
                val wordItemView = wordItemView ?: return
                val callback = callback ?: return
                callback.onWordClick(word, wordItemView)
            }
        }

        /**
         * The word is stored even when it is null, so a recycled holder bound to null stops
         * reporting its earlier word, while the view keeps its old text because setModel is
         * skipped.
         */
        override fun bind(model: String?, position: Int) {
            word = model
            if (model != null) {
                wordItemView?.setModel(model)
            }
        }
    }
}
