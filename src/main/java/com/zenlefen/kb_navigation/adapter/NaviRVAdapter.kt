/*
 * Shows Navi rows, each a title above a flexbox of tappable article tags, with AsyncListDiffer
 * diffing submitted lists in the background. Binding rebuilds a row's tags from scratch. A tap
 * stamps the tag view with a fresh NaviItemEvent holding the holder's live position and the tag
 * index. It then reaches the listener only through the one-second throttle in onClick.
 */
package com.zenlefen.kb_navigation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.bean.Navi

class NaviRVAdapter(val listener: NaviItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    /**
     * Holds the time in milliseconds of the last click passed to the listener. Taps within 1000 ms
     * of it are dropped, across all rows.
     */
    private var lastClickTime = 0L

    private var differ = AsyncListDiffer<Navi>(this, MyCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val navi = differ.currentList[position]

        holder as MyViewHolder
        holder.titleView.text = navi.name

        // A recycled holder still carries the previous row's tags, so they are cleared before this
        // row's tags are added.
        holder.tagContainer.removeAllViews()
        for (i in 0 until navi.articles.size) {
            val article = navi.articles[i]
            val layout = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.X, null, false)
            val textView = layout.findViewById<TextView>(R.id.n7)
            textView.text = article.title
            layout.tag = NaviItemEvent(position, i)
            layout.setOnClickListener { v ->
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    v.tag = NaviItemEvent(current, i)
                    onClick(v)
                }
            }
            holder.tagContainer.addView(layout)
        }
    }

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // For example, a tap at 5000 ms after one forwarded at 4200 ms is only 800 ms later and is
        // ignored, while a tap at 5300 ms goes through.
        if (now - lastClickTime > 1000 && v != null) {
            lastClickTime = now
            val event = v.tag
            listener.onItemClick(event as NaviItemEvent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.Z, parent, false)
        return MyViewHolder(view)
    }

    fun setData(data: List<Navi>?) {
        // A copy is submitted so later edits to the caller's list cannot change what the differ
        // holds. Null clears the list.
        differ.submitList(data?.let { ArrayList(it) })
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var titleView: TextView = item.findViewById(R.id.p7)
        var tagContainer: FlexboxLayout = item.findViewById(R.id.l2)
    }

    class MyCallback : DiffUtil.ItemCallback<Navi>() {
        override fun areItemsTheSame(oldItem: Navi, newItem: Navi): Boolean {
            return oldItem.cid == newItem.cid
        }

        /**
         * The name and the articles are compared, since both are shown in the row.
         */
        override fun areContentsTheSame(oldItem: Navi, newItem: Navi): Boolean {
            return oldItem.name == newItem.name && oldItem.articles == newItem.articles
        }
    }
}
