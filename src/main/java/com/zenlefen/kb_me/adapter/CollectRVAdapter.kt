/*
 * RecyclerView adapter that lists collected items from an AsyncListDiffer, with one extra trailing
 * row. setData copies the list and submits it to the differ, which compares old and new lists with
 * MyCallback and pushes the changes to this adapter. The count, view types and binding all read
 * differ.currentList. Only data rows are bound and clickable. Their clicks are debounced and
 * passed to listener as adapter positions.
 */
package com.zenlefen.kb_me.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.bean.MyCollect

class CollectRVAdapter(var listener: CollectItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    val footType: Int = 1
    var normalType: Int = 0
    val lastType: Int = 2
    /**
     * Picks the layout of the trailing row; changing it does not notify the adapter by itself.
     */
    var footerVisible = false
    /**
     * Time in ms of the last accepted click; starting at 0 lets the first click through.
     */
    var lastClickTime = 0L
    var differ: AsyncListDiffer<MyCollect.MyCollectDetail> = AsyncListDiffer(
        this,
        MyCallback()
    )


    override fun getItemCount(): Int {
        // An empty or never-set list gives one row, the trailing one; five items give six, with
        // the trailing row at position 5.
        return if (differ.currentList.size == 0) {
            1
        } else {
            differ.currentList.size + 1
        }
    }


    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            if (footerVisible) lastType else footType
        } else normalType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("HomeRVAdapter", "onBindViewHolder: position = $position")
        if (getItemViewType(position) == normalType) {
            // Safe to index, since only positions before the trailing row are normal.
            val collectDetail = differ.currentList[position]
            (holder as MyViewHolder).nameView.text = collectDetail.title
            holder.subtitleView.text = collectDetail.niceDate
            // Author name is preferred; chapterName is shown when it is empty.
            if (collectDetail.author.isNotEmpty()){
                holder.contentView.text = collectDetail.author
            }else holder.contentView.text = collectDetail.chapterName
            // Storing the holder lets onClick read its current position rather than the one bound
            // here.
            holder.itemView.tag = holder
            holder.itemView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        // Clicks within 1000 ms of the last accepted one are dropped; e.g. accepted at 5000,
        // clicks at 5800 are ignored and at 6001 pass.
        if (clickTime - lastClickTime > 1000) {
            if (v != null) {
                lastClickTime = clickTime
                // adapterPosition is RecyclerView.NO_POSITION while a holder is being removed, and
                // is passed on unchanged.
                listener.onClick((v.tag as RecyclerView.ViewHolder).adapterPosition)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == normalType) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.W, parent, false)
            MyViewHolder(itemView)
        } else if (viewType == footType) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.U, parent, false)
            MyFootHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.X, parent, false)
            MyLastHolder(itemView)
        }
    }


    fun setData(list: List<MyCollect.MyCollectDetail>?) {
        // The copy gives the differ a new instance each call, since it skips a list identical to
        // the current one; null clears the list.
        differ.submitList(list?.let { ArrayList(it) })
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var nameView: TextView = item.findViewById(R.id.Z6)
        var contentView: TextView = item.findViewById(R.id.g4)
        var subtitleView: TextView = item.findViewById(R.id.Y6)

    }

    class MyFootHolder(item: View) : RecyclerView.ViewHolder(item) {
    }

    class MyLastHolder(item: View) : RecyclerView.ViewHolder(item) {
    }

    class MyCallback : DiffUtil.ItemCallback<MyCollect.MyCollectDetail>() {
        override fun areItemsTheSame(
            oldItem: MyCollect.MyCollectDetail,
            newItem: MyCollect.MyCollectDetail
        ): Boolean {
            // Items match by id.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MyCollect.MyCollectDetail,
            newItem: MyCollect.MyCollectDetail
        ): Boolean {
            // Title, date, author and chapter are compared, since all of them are shown in the row.
            return oldItem.title == newItem.title && oldItem.niceDate == newItem.niceDate &&
                oldItem.author == newItem.author && oldItem.chapterName == newItem.chapterName
        }

    }
}
