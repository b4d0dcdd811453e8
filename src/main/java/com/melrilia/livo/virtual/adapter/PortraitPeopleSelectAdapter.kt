/*
 * Binds PortraitPeople models into RecyclerView rows built from PortraitPeopleItemView and reports
 * taps to a Callback. Each holder owns one item view. bind stores the model on the holder and
 * pushes it into that view. The holder's click handler later reads the stored model back, so the
 * callback receives the model and view of the tapped row.
 */
package com.melrilia.livo.virtual.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.virtual.bean.PortraitPeople
import com.melrilia.livo.virtual.view.PortraitPeopleItemView

class PortraitPeopleSelectAdapter : BaseRVAdapter<PortraitPeople>() {
    companion object {
        const val TAG = "PortraitSelectAdapter"
    }

    /**
     * Set by the host. While it is null, taps are ignored.
     */
    var callback: Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PortraitPeopleViewHolder(PortraitPeopleItemView(parent.context))
    }


    inner class PortraitPeopleViewHolder(itemView: PortraitPeopleItemView?) : BaseRVAdapter.BaseViewHolder<PortraitPeople>(itemView), View.OnClickListener {
        var people: PortraitPeople? = null
        var peopleView: PortraitPeopleItemView? = null

        init {
            peopleView = itemView
            peopleView?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Only a tap on the item view itself counts, and the callback fires only after bind
            // has stored a non-null model.
            if (v == itemView) {
                people?.let { currentPeople ->
                    peopleView?.let { currentPeopleView ->
                        callback?.onPeopleClick(
                            peopleItem = currentPeople,
                            peopleItemView = currentPeopleView
                        )
                    }
                }
            }
        }

        override fun bind(model: PortraitPeople?, position: Int) {
            // Stored even when null, so a row bound to null stops reporting clicks instead of
            // reporting its previous model.
            people = model
            // 使用 let 处理可空对象，保证 peopleView 和 model 都不为空
            model?.let { m ->
                peopleView?.setModel(m)
            }
        }
    }

    interface Callback {
        fun onPeopleClick(peopleItem: PortraitPeople, peopleItemView: PortraitPeopleItemView)
    }
}
