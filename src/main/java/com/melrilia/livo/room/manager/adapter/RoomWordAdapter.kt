/*
 * Same word list pattern as the other word adapter, but rows are WordItemView instances created in
 * code. Taps reach the optional Callback with the bound word and its view. A tap is ignored when
 * the bound word, the view or the callback is null.
 */
package com.melrilia.livo.room.manager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.room.view.WordItemView

class RoomWordAdapter : BaseRVAdapter<String>() {

    /**
     * Looked up at click time; a null value silences taps.
     */
    var callback: Callback? = null

    interface Callback {
        fun onWordClick(wordItem: String, wordItemView: WordItemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return WordViewHolder(WordItemView(context))
    }

    inner class WordViewHolder(itemView: WordItemView?) : BaseViewHolder<String>(itemView), View.OnClickListener {

        private var wordItemView: WordItemView? = null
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
         * A null model clears the stored word, so taps stop, but it leaves the view showing its
         * previous content.
         */
        override fun bind(model: String?, position: Int) {
            word = model
            if (model != null) {
                wordItemView?.setModel(model)
            }
        }
    }
}
