/*
 * Shows topics in a RecyclerView list, one DynamicTopicItemView per row, and reports row taps
 * through the optional callback. Each holder keeps the topic it was last bound to and passes that
 * topic, with its row view, to the callback when the row itself is clicked.
 */
package com.melrilia.livo.topic

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.baseui.BaseRVAdapter

class DynamicTopicAdapter : BaseRVAdapter<Topic>() {

    companion object{
        const val TAG = "DynamicTopicAdapter"
    }

    /**
     * Set by the owner of the adapter; while it is null, row taps are ignored.
     */
    var callback: Callback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return DynamicTopicViewHolder(DynamicTopicItemView(parent.context))
    }

    inner class DynamicTopicViewHolder(itemView: DynamicTopicItemView?):
        BaseViewHolder<Topic>(itemView),
        View.OnClickListener {

        override fun onClick(v: View?) {
            // Taps on any other view are ignored, and a row bound to null has no topic, so it
            // reports nothing.
            if (v == itemView) {
                val topic = topic ?: return
                callback?.onItemClick(topic, topicView ?: return)
            }
        }

        var topic: Topic? = null
        var topicView: DynamicTopicItemView? = itemView

        init {
            itemView?.setOnClickListener(this)
        }

        override fun bind(model: Topic?, position: Int) {
            topic = model
            model?.let {
                topicView?.setModel(model)
            }
        }
    }

    interface Callback {
        fun onItemClick(item: Topic, itemView: DynamicTopicItemView)
    }
}
