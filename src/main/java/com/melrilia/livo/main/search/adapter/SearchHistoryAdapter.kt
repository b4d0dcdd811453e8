/*
 * Shows search history as a RecyclerView list of keyword rows plus a "clear history" row.
 * getItemViewType picks the row kind from each bean's type, and onCreateViewHolder inflates the
 * matching layout. Each keyword holder keeps the bean last passed to bind, so its click handler
 * can hand that bean to the listener. All taps are forwarded through the optional listener; while
 * it is null they do nothing.
 */
package com.melrilia.livo.main.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.main.search.bean.SearchHistoryBean

class SearchHistoryAdapter : BaseRVAdapter<SearchHistoryBean>() {

    companion object {
       const val TYPE_KEYWORD = 0
       const val TYPE_CLEAR = 1
    }

    /**
     * Set by the host screen; every call goes through a safe call, so a null listener silently
     * drops taps.
     */
    var listener: SearchHistoryAdapterListener? = null

    // Bean type TYPE_CLEAR is the "clear history" row; everything else is a keyword.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Bean type codes (1, 2) differ from the view-type constants (0, 1): bean TYPE_CLEAR yields
        // TYPE_CLEAR, and bean TYPE_KEYWORD or any other value yields TYPE_KEYWORD.
        return when (item.type) {
            SearchHistoryBean.TYPE_KEYWORD -> TYPE_KEYWORD
            SearchHistoryBean.TYPE_CLEAR -> TYPE_CLEAR
            else -> TYPE_KEYWORD
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_KEYWORD -> KeywordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.we, parent, false))
            TYPE_CLEAR -> ClearViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ve, parent, false))
            else -> KeywordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.we, parent, false))
        }
    }

    inner class KeywordViewHolder(view: View?) : BaseViewHolder<SearchHistoryBean>(view), View.OnClickListener {

        var keywordText: TextView? = null
        var deleteIcon: ImageView? = null

        /**
         * The bean last given to bind, possibly null; onClick reports this value, so a recycled
         * holder reports what it currently shows.
         */
        var item: SearchHistoryBean? = null

        init {
            view?.setOnClickListener(this)
            keywordText = findView(R.id.LT) as TextView?
            deleteIcon = findView(R.id.Mk) as ImageView?
            deleteIcon?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            v?:return
            val id = v.id
            // The row check and the icon-id check are separate, so a tap on the delete icon
            // reports onDeleteClick and a tap elsewhere on the row reports onItemClick.
            when (v) {
                itemView -> listener?.onItemClick(item)
            }
            if (id == R.id.Mk) {
                listener?.onDeleteClick(item)
            }

        }

        override fun bind(model: SearchHistoryBean?, position: Int) {
            // Assigned before the null check so a null model also replaces the bean a recycled
            // holder held before.
            item = model
            model?:return
            keywordText?.text = model.keyword
        }
    }

    inner class ClearViewHolder(view: View?) : BaseViewHolder<SearchHistoryBean>(view), View.OnClickListener {

        init {
            view?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v) {
                itemView -> listener?.onClearClick()
            }
        }

        /**
         * The clear row has fixed content, so binding sets nothing.
         */
        override fun bind(model: SearchHistoryBean?, position: Int) {
        }
    }

    interface SearchHistoryAdapterListener {
        fun onItemClick(item: SearchHistoryBean?)
        fun onDeleteClick(item: SearchHistoryBean?)
        fun onClearClick()
    }
}
