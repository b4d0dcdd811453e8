/*
 * Binds BottomActionBean items into text rows inflated from R.layout.X0 for BottomActionDialog.
 * Each row's holder listens for clicks on its own row and forwards the bound model to the
 * adapter's ActionsAdapterCallback. BottomActionDialog sets that callback to itself. The callback
 * is read through the enclosing adapter at tap time, not when the holder is created.
 */
package com.melrilia.livo.biz.baseui.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.BottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

class BottomActionsAdapter : BaseRVAdapter<BottomActionBean>() {

    private var clickListener: BottomActionOnClickListener? = null
    private var callback: ActionsAdapterCallback? = null

    fun getClickListener(): BottomActionOnClickListener? = clickListener

    fun getCallback(): ActionsAdapterCallback? = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.X0, parent, false)
        return ActionViewHolder(itemView)
    }

    fun setClickListener(clickListener: BottomActionOnClickListener?) {
        this.clickListener = clickListener
    }

    fun setCallback(callback: ActionsAdapterCallback?) {
        this.callback = callback
    }

    interface ActionsAdapterCallback {

        fun onAction(model: BottomActionBean?)

    }

    inner class ActionViewHolder constructor(itemView: View?) : BaseViewHolder<BottomActionBean?>(itemView),
        View.OnClickListener {

        private var model: BottomActionBean? = null
        private var textView: TextView? = null
        private var dividerView: View? = null

        init {
            itemView?.setOnClickListener(this)
            textView = findView(R.id.ae) as TextView?
            dividerView = findView(R.id.m4)
        }

        override fun onClick(v: View?) {
            getCallback()?.onAction(model)
        }

        /**
         * Divider visibility is set before the null check, so even a null item gets its divider
         * set. Text and color keep whatever an earlier bind left when the model is null.
         */
        override fun bind(model: BottomActionBean?, position: Int) {
            this.model = model
            // Only the first row, position 0, hides the divider; positions 1, 2 and later show it.
            dividerView?.visibility = if (position == 0) View.GONE else View.VISIBLE
            if (model == null) return
            textView?.setTextColor(model.resId)
            textView?.setText(model.text)
        }
    }
}
