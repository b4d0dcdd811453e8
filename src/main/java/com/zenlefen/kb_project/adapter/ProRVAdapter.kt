/*
 * Shows project details in a RecyclerView with one extra footer row always at the end. setData
 * hands a copy of the list to an AsyncListDiffer, which diffs it off the main thread using
 * MyCallback and updates the rows. getItemCount and getItemViewType read the differ's current
 * list. Taps on a row or its collect button reach the shared onClick, which drops rapid repeats
 * and forwards the holder's position to the listener. footerVisible picks which of two footer
 * layouts the last row uses.
 */
package com.zenlefen.kb_project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.bean.Project

/*
 * 项目RV的适配器
 */
class ProRVAdapter(var listener: ProItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted click; one value is shared by all rows and
     * buttons, so a tap anywhere blocks taps everywhere for 1000 ms.
     */
    private var lastClickTime: Long = 0L
    private val itemViewType = 0
    private val footerViewType = 1
    private val lastViewType = 2
    /**
     * Read only when view types are computed; setting it does not notify the adapter by itself.
     */
    var footerVisible = false
    /**
     * submitList swaps the list asynchronously, so currentList can still be the old list right
     * after setData returns.
     */
    private val differ = AsyncListDiffer(this, MyCallback())

    override fun getItemCount(): Int {
        // The footer is counted even with no data, so an empty or null list gives one row and 5
        // projects give 6.
        return if (differ.currentList.size == 0) {
            1
        } else {
            differ.currentList.size + 1
        }
    }

    /**
     * 最后一个位置是底部栏：footerVisible为true时使用lastViewType，
     * 否则使用footerViewType；其余位置都是普通Item。
     */
    override fun getItemViewType(position: Int): Int {
        // The last position equals currentList.size, so it never indexes the list; with 5 items,
        // positions 0 to 4 are items and position 5 is the footer.
        return if (position == itemCount - 1) {
            if (footerVisible) lastViewType else footerViewType
        } else {
            itemViewType
        }
    }

    /**
     * Only item rows are bound; footer layouts carry no data. The holder goes into tags so
     * onClick can report its current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == itemViewType) {
            // Only item positions reach here, and they are always below currentList.size.
            val res = differ.currentList[position]
            (holder as MyViewHolder).coverImage
            holder.titleView.text = res.desc
            holder.nameView.text = res.title
            holder.descView.text = res.author
            holder.dateView.text = res.niceDate
            holder.itemView.tag = holder
            holder.itemView.setOnClickListener(this)
            // Holders are reused, so both branches must set the icon, or a recycled row would keep
            // the previous project's collect state.
            if (res.collect){
                holder.collectButton.setImageResource(R.drawable.icon_collect_2)
            }else{
                holder.collectButton.setImageResource(R.drawable.icon_collect_1)
            }
            holder.itemView.tag = holder
            holder.itemView.setOnClickListener(this)
            // Tagging the button with its holder lets onClick find the position whichever view was
            // tapped.
            holder.collectButton.tag = holder
            holder.collectButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        // A click at 1500 ms after one accepted at 1000 ms is ignored, and lastClickTime stays at
        // 1000.
        if (curTime - lastClickTime > 1000 && v != null) {
            lastClickTime = curTime
            // The position is read at click time, so it follows moves since binding; it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            val position = (v.tag as RecyclerView.ViewHolder).adapterPosition
            when (v.id) {
                // Only the collect button's id routes to onCollectClick; any other view tagged
                // with a holder, here the row itself, counts as an item click.
                R.id.G2 -> listener.onCollectClick(position)
                else -> listener.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // footerViewType and lastViewType, the remaining type, map to two separate footer
            // layouts.
            itemViewType -> MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.X, parent, false))
            footerViewType -> MyFootHolder(LayoutInflater.from(parent.context).inflate(R.layout.U, parent, false))
            else -> MyLastHolder(LayoutInflater.from(parent.context).inflate(R.layout.Y, parent, false))
        }
    }

    fun setData(list: List<Project.ProjectDetail>?) {
        // The copy keeps later changes to the caller's list from altering what the differ holds;
        // null clears the list, leaving only the footer row.
        differ.submitList(list?.let { ArrayList(it) })
    }

    /**
     * Finds the item layout's views once per holder, so rebinding does not search the view tree
     * again.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var nameView: TextView = itemView.findViewById(R.id.d7)
        var titleView: TextView = itemView.findViewById(R.id.E1)
        var descView: TextView = itemView.findViewById(R.id.i4)
        var dateView: TextView = itemView.findViewById(R.id.c7)
        var coverImage: RoundedImageView = itemView.findViewById(R.id.f5)
        var collectButton : ImageView = itemView.findViewById(R.id.G2)

    }

    /**
     * Footer holders need no view lookups because onBindViewHolder binds nothing for them.
     */
    class MyFootHolder(item: View) : RecyclerView.ViewHolder(item)
    class MyLastHolder(item: View) : RecyclerView.ViewHolder(item)

    class MyCallback :DiffUtil.ItemCallback<Project.ProjectDetail>() {
        override fun areItemsTheSame(
            oldItem: Project.ProjectDetail,
            newItem: Project.ProjectDetail
        ): Boolean {
            // Rows count as the same project when id matches.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Project.ProjectDetail,
            newItem: Project.ProjectDetail
        ): Boolean {
            // Title, collect flag, description, author and date decide whether a matching row is
            // redrawn, since all are shown.
            return oldItem.title == newItem.title && oldItem.collect == newItem.collect &&
                oldItem.desc == newItem.desc && oldItem.author == newItem.author && oldItem.niceDate == newItem.niceDate
        }
    }
}
