/*
 * Bottom sheet that lists BottomActionBean rows in a vertical RecyclerView and reports taps to a
 * BottomActionOnClickListener. Actions can be set before the view exists: setActions stores them,
 * and initViews hands them to the adapter once it is created. The adapter calls onAction, which
 * sends the position -1 row to onCancel and every other row to onActionClick. ImmersionBar is set
 * up on each resume and released in onDestroyView.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.adapter.BottomActionAdapter
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration

class BottomActionDialog : BottomShowDialogFragment(), BottomActionAdapter.ActionsAdapterCallback {
    private var _adapter: BottomActionAdapter? = null
    private var actions: List<BottomActionBean>? = null
    private var clickListener: BottomActionOnClickListener? = null

    override fun getLayoutRes(): Int = R.layout.U0

    override fun initViews() {
        val recyclerView = findView<RecyclerView>(R.id.rb)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.addItemDecoration(GridItemDecoration(0))
        _adapter = BottomActionAdapter().apply { setCallback(this@BottomActionDialog) }
        recyclerView?.adapter = _adapter
        // Pushes any actions that setActions stored before the view existed.
        _adapter?.setData(actions)
    }

    override fun getDimAmount(): Float = 0.75f

    override fun onAction(model: BottomActionBean?) {
        // -1 marks the cancel action
        if (model?.position == -1) {
            clickListener?.onCancel(this)
        } else {
            clickListener?.onActionClick(model, this)
        }
    }

    fun setActions(actions: List<BottomActionBean>?) {
        this.actions = actions
        // A null list sets the stored value to null but leaves the adapter's current data
        // untouched.
        actions ?: return
        _adapter?.setData(actions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar bound to this dialog, but only while both the dialog and the
        // activity are still available.
        dialog?.let { d ->
            activity?.apply {
                ImmersionBar.destroy(this, d)
            }
        }
    }

    override fun onResume() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true)
        }.init()
        super.onResume()
    }

    companion object {
        fun create(
            context: Context?,
            actions: List<BottomActionBean>,
            msgActionOnClickListener: BottomActionOnClickListener?
        ): BottomActionDialog? {
            // Returns null when there is no context; the context is not otherwise used.
            context ?: return null
            val dialog = BottomActionDialog()
            dialog.attachClickListener(msgActionOnClickListener)
            dialog.setActions(actions)
            return dialog
        }
    }

    private fun attachClickListener(onClickListener: BottomActionOnClickListener?) {
        this.clickListener = onClickListener
    }
}
