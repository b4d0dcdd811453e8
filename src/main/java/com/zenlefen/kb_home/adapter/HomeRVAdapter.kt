/*
 * Shows Article.ArticleDetail rows in a RecyclerView, followed by one trailing footer slot.
 * setData copies the incoming list and passes it to an AsyncListDiffer, which compares old and new
 * lists on a background thread using MyCallback and then notifies this adapter. The last position
 * is the footer, and hasMore picks its layout; every other position binds article fields into a
 * MyViewHolder. Taps on rows and on collect icons come back through onClick, which ignores repeats
 * within one second and hands the holder's current position to the listener.
 */
package com.zenlefen.kb_home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.Article

class HomeRVAdapter(var listener: HomeItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val footerType = 1
    private val lastType = 2
    /**
     * Footer types 1 and 2 must differ from this value so onCreateViewHolder can tell the three
     * layouts apart.
     */
    private var itemType = 0

    /**
     * Chooses the last slot's type: true gives lastType, false gives footerType.
     */
    var hasMore = false

    /**
     * Shared by rows and collect icons, so one debounce window covers both kinds of tap.
     */
    private var lastClickTime = 0L

    // 我们在 onCreateViewHolder 方法 创建 MyViewHolder，我们在onBindViewHolder 方法获得填充数据的ViewHolder。

    //传入的数据
    private var differ: AsyncListDiffer<Article.ArticleDetail> = AsyncListDiffer(this, MyCallback())

    /**
     * For example, 10 articles give 11 slots, and an empty list gives 1, the footer alone.
     */
    override fun getItemCount(): Int {
//        footer区域占位一个
        return if (differ.currentList.size != 0) 1 + differ.currentList.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 articles, itemCount is 11, so position 10 is the footer and positions 0 to 9 are
        // article rows.
        return if (position == itemCount - 1) {
            if (hasMore) lastType else footerType
        } else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("HomeRVAdapter", "onBindViewHolder: position = $position")
        // Only article rows index into currentList; the footer's position equals the list size and
        // would be out of range.
        if (getItemViewType(position) == itemType) {
            //尾部View，不用绑定数据
            val entity = this@HomeRVAdapter.differ.currentList[position]
            (holder as MyViewHolder).titleView.text = entity.title
            holder.sourceView.text = entity.niceDate
            holder.timeView.text = entity.superChapterName
            holder.tagView.visibility =
                if (entity.fresh) View.VISIBLE else View.GONE
            holder.badgeView.visibility =
                if (entity.superChapterId == 408) View.VISIBLE else View.GONE
            // An empty author falls back to shareUser.
            holder.summaryView.text =
                if (entity.author.isEmpty()) entity.shareUser else entity.author
            // Both branches set the icon, so a recycled holder never keeps the previous row's
            // collect state.
            if (entity.isCollect) {
                holder.collectIcon.setImageResource(R.drawable.icon_collect_2)
            } else {
                holder.collectIcon.setImageResource(R.drawable.icon_collect_1)
            }
            // onClick reads this tag back as the holder and asks it for its current position.
            holder.itemView.tag = holder
            holder.itemView.setOnClickListener(this)
            holder.collectIcon.tag = holder
            holder.collectIcon.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // The gap must be strictly over 1000 ms: a tap at 1500 after one accepted at 1000 is
        // dropped because 500 is not over 1000.
        if (time - lastClickTime > 1000L && v != null) {
            lastClickTime = time
            // The collect icon is told apart from the row by its view id, and both carry the
            // holder tag.
            val position = (v.tag as RecyclerView.ViewHolder).adapterPosition
            if (v.id == R.id.H2) {
                listener.onCollectClick(position)
            } else {
                listener.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than itemType and footerType gets the MyLastHolder layout.
        val holder: RecyclerView.ViewHolder =
            if (viewType == itemType) {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.Y,
                    parent,
                    false
                )
                MyViewHolder(view)
            } else if (viewType == footerType) {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.V,
                    parent,
                    false
                )
                MyFootHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.Z,
                    parent,
                    false
                )
                MyLastHolder(view)
            }
        return holder
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree every
     * time.
     */
    class MyViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        var titleView: TextView
        var summaryView: TextView
        var sourceView: TextView
        var timeView: TextView
        var tagView: TextView
        var badgeView: TextView
        var collectIcon: ImageView

        init {
            titleView = item.findViewById(R.id.h7)
            summaryView = item.findViewById(R.id.k4)
            sourceView = item.findViewById(R.id.g7)
            timeView = item.findViewById(R.id.u7)
            tagView = item.findViewById(R.id.z6)
            badgeView = item.findViewById(R.id.A6)
            // This id is the one onClick checks to tell the icon from the row.
            collectIcon = item.findViewById(R.id.H2)
        }
    }

    class MyLastHolder(item: View) : RecyclerView.ViewHolder(item)

    class MyFootHolder(item: View) : RecyclerView.ViewHolder(item)

    fun setData(list: List<Article.ArticleDetail>?) {
        /**
         * AsyncListDiffer ignores a resubmitted identical list instance, so the copy ensures a
         * diff runs; null clears the rows and leaves only the footer.
         */
        differ.submitList(list?.let { ArrayList(it) })
    }

    class MyCallback : DiffUtil.ItemCallback<Article.ArticleDetail>() {
        override fun areItemsTheSame(
            oldItem: Article.ArticleDetail,
            newItem: Article.ArticleDetail
        ): Boolean {
            // Rows with the same id are treated as one item that moved or changed, not as a
            // removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Article.ArticleDetail,
            newItem: Article.ArticleDetail
        ): Boolean {
            // Title, date, chapter, author and collect state count as changed content, since all are shown.
            return oldItem.title == newItem.title && oldItem.niceDate == newItem.niceDate &&
                oldItem.isCollect == newItem.isCollect && oldItem.superChapterName == newItem.superChapterName &&
                oldItem.author == newItem.author && oldItem.shareUser == newItem.shareUser
        }
    }
}
