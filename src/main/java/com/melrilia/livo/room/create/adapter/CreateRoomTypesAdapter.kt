/*
 * Lists feed categories, each row showing a title and an UnsetTagView filled with one tag per
 * non-null child category. Picks from every row go into one adapter-wide selectedTags list, capped
 * at MAX_SELECTED in total. After each accepted change, the whole list is passed to
 * RoomTypesListener.onTypesChanged. bind rebuilds the row's tags each time but reuses the tag
 * objects already selected, so selection survives scrolling and rebinding.
 */
package com.melrilia.livo.room.create.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.widget.tagging.bean.Tag
import com.melrilia.livo.biz.baseui.widget.tagging.views.UnsetTagView
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.create.tag.RoomTypeTag

class CreateRoomTypesAdapter : BaseRVAdapter<FeedCategoryInfo>() {

    /**
     * Shared by all rows, so the limit counts picks across every category rather than per row.
     */
    private val selectedTags = ArrayList<RoomTypeTag>()

    interface RoomTypesListener {
        fun onTypesChanged(tags: ArrayList<RoomTypeTag>)
    }

    var listener: RoomTypesListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.B3, parent, false)
        return RoomTypeViewHolder(view)
    }

    inner class RoomTypeViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<FeedCategoryInfo>(itemView), UnsetTagView.OnItemSelectedListener {

        private var titleView: TextView? = null
        private var tagView: UnsetTagView? = null
        /**
         * Backs this row's tag view and is cleared and refilled on each bind.
         */
        private val tags = ArrayList<Tag>()

        init {
            titleView = findView(R.id.CT)
            tagView = findView(R.id.kN)
            tagView?.setOnSelectedListener(this)
        }

        override fun itemSelected(tag: Tag?, position: Int) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "itemSelected:tag:$tag")
            }
            if (tag == null) {
                return
            }
            val size = tagView?.childCount ?: 0
            // Ignores positions outside the tag view's children, because position is used below to
            // reach the child view.
            if (position < 0 || position >= size) {
                return
            }
            if (tag.selected) {
                val sd = selectedTags.size
                // Limit reached: revert the new selection and tell the user
                if (sd == MAX_SELECTED) {
                    if (!selectedTags.contains(tag)) {
                        tag.selected = false
                        tagView?.getChildAt(position)?.isSelected = false
                        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.vC, MAX_SELECTED))
                    }
                    return
                }
                if (!selectedTags.contains(tag)) {
                    // Tags built by bind are RoomTypeTag instances, so the cast holds for them.
                    selectedTags.add(tag as RoomTypeTag)
                }
            } else {
                // Unselecting a tag that is not in the list leaves the list unchanged but still
                // notifies the listener.
                selectedTags.remove(tag)
            }
            listener?.onTypesChanged(selectedTags)
        }

        fun onRecycled() {
        }

        override fun bind(model: FeedCategoryInfo?, position: Int) {
            if (model == null) {
                return
            }
            titleView?.text = model.cat_name
            tags.clear()
            // Null children are skipped. The tags are rebuilt on every bind, reusing selected ones.
            for (category in model.children) {
                if (category != null) {
                    // Handing back the held object lets contains and remove in itemSelected match
                    // it, and its selected flag carries over to the new tag list.
                    val kept = selectedTags.firstOrNull { it.extra == category }
                    tags.add(kept ?: RoomTypeTag(category.cat_name).apply { extra = category })
                }
            }
            tagView?.setTags(tags)
        }
    }

    companion object {
        const val TAG = "CreateRoomTypesAdapter"

        const val MAX_SELECTED = 3
    }
}
