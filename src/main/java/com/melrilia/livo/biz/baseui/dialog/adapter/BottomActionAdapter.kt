/*
 * Binds BottomActionBean items into rows inflated from R.layout.V0, each with an optional icon and
 * a colored label. Each row's holder registers itself as that row's click listener. On a tap it
 * passes its bound model to the adapter's ActionsAdapterCallback. Because the holder is an inner
 * class, it reads the callback at tap time, so a callback set after the rows exist still receives
 * taps.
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

class BottomActionAdapter : BaseRVAdapter<BottomActionBean>() {

    private var clickListener: BottomActionOnClickListener? = null
    private var callback: ActionsAdapterCallback? = null

    fun getClickListener(): BottomActionOnClickListener? = clickListener

    fun getCallback(): ActionsAdapterCallback? = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.V0, parent, false)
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
        private var iconView: View? = null
        private var textView: TextView? = null
        private var dividerView: View? = null

        init {
            itemView?.setOnClickListener(this)
            iconView = findView(R.id.k4)
            textView = findView(R.id.ae) as TextView?
            dividerView = findView(R.id.sf)
        }

        /**
         * Nothing is sent when no callback has been set.
         */
        override fun onClick(v: View?) {
            getCallback()?.onAction(model)
        }

        /**
         * The model is stored before the null check. A row bound with null therefore reports null
         * on a tap, while keeping the icon, color and text from its earlier bind.
         */
        override fun bind(model: BottomActionBean?, position: Int) {
            this.model = model
            if (model == null) return
            // -1 is the same value as BottomActionsDialogBuilder.TYPE_NONE. For example, a bean
            // with position 3 hides the icon.
            iconView?.visibility = if (model.position == -1) View.VISIBLE else View.GONE
            textView?.setTextColor(model.resId)
            textView?.text = model.text
        }
    }
}
