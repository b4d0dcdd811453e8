/*
 * Lists topics as "#name" rows, each with an action text whose label and alpha show whether the
 * topic's id is in the listener's selected ids. Tapping that text reports the topic and the
 * selected flag to the listener. The adapter stores no selection: every bind asks
 * listener.getSelectedIds() again, so rows only change label after they are bound again. The first
 * and last rows get an extra 16dp top or bottom margin.
 */
package com.melrilia.livo.room.manager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.utils.BizFontUtils

class RoomTopicAdapter : BaseRVAdapter<Topic>() {

    companion object {
        const val logTag = "RoomTopicAdapter"
    }

    interface TopicAdapterListener {
        fun onTopicClick(topic: Topic?, isQuit: Boolean)
        /**
         * A null result means no topic is shown as selected.
         */
        fun getSelectedIds(): ArrayList<String>?
    }

    var listener: TopicAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return TopicViewHolder(inflater.inflate(R.layout.re, parent, false))
    }

    inner class TopicViewHolder(itemView: View?) : BaseViewHolder<Topic>(itemView) {

        var nameView: TextView? = null

        var actionView: TextView? = null

        init {
            nameView = findView(R.id.RR) as TextView?
            actionView = findView(R.id.lU) as TextView?
        }


        override fun bind(model: Topic?, position: Int) {
            // Falls back to false when there is no listener or it returns no list.
            val isSelected = listener?.getSelectedIds()?.contains(model?.id) ?: false

            nameView?.typeface = BizFontUtils.getBoldFont()
            nameView?.text = "#${model?.name}"

            actionView?.typeface = BizFontUtils.getMediumFont()
            actionView?.text =
                if (isSelected) StringUtils.getStringRes(R.string.sL) else StringUtils.getStringRes(R.string.qL)
            actionView?.alpha = if (isSelected) 0.8f else 1f
            // The click listener is replaced on every bind, so the lambda captures this bind's
            // model and isSelected. The isQuit argument is therefore true when the topic was
            // selected at bind time.
            actionView?.setOnClickListener {
                listener?.onTopicClick(model, isSelected)
            }

            // 第一个加上边距，最后一个加下边距
            val layoutParams = itemView.findViewById<View>(R.id.oG).layoutParams as ViewGroup.MarginLayoutParams?
            layoutParams?.apply {
                // Margins are always set, including to 0, so a recycled row does not keep an edge
                // margin. For example, with 5 items, row 0 gets 16dp on top, row 4 gets 16dp
                // below, and a single row gets both.
                topMargin = if (position == 0) BizUtils.dpToPx(16f) else 0
                // itemCount is read when the row is bound, so after items are appended the earlier
                // last row keeps its bottom margin until it is bound again.
                bottomMargin = if (position == itemCount - 1) BizUtils.dpToPx(16f) else 0
            }
        }
    }
}
