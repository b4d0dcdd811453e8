/*
 * Shows Sys rows as a title above a flexbox of child-name tags, with AsyncListDiffer diffing
 * submitted lists in the background. Unlike NaviRVAdapter, it has no click handling. Its setData
 * also passes the caller's list straight to the differ without copying it.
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
import com.zenlefen.kb_navigation.bean.Sys

class SysRVAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var differ = AsyncListDiffer<Sys>(this, MyCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val sys = differ.currentList[position]

        holder as MyViewHolder
        holder.titleView.text = sys.name

        // This is cleared first because a recycled holder still holds the tags of the row it
        // showed before.
        holder.tagContainer.removeAllViews()
        for (child in sys.children) {
            val layout = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.X, null, false)
            val textView = layout.findViewById<TextView>(R.id.n7)
            textView.text = child.name
            holder.tagContainer.addView(layout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.Z, parent, false)
        return MyViewHolder(view)
    }

    fun setData(data: List<Sys>) {
        differ.submitList(data)
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var titleView: TextView = item.findViewById(R.id.p7)
        var tagContainer: FlexboxLayout = item.findViewById(R.id.l2)
    }

    class MyCallback : DiffUtil.ItemCallback<Sys>() {
        override fun areItemsTheSame(oldItem: Sys, newItem: Sys): Boolean {
            // Rows are matched by id, so a row whose name changes under the same id is redrawn in
            // place rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        /**
         * The name and the child chapters are compared, since both are shown in the row.
         */
        override fun areContentsTheSame(oldItem: Sys, newItem: Sys): Boolean {
            return oldItem.name == newItem.name && oldItem.children == newItem.children
        }
    }
}
