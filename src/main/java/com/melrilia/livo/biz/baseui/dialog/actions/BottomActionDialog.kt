/*
 * Shows a list of BottomActionBean rows in a bottom dialog and forwards row taps to a
 * BottomActionOnClickListener. create builds the dialog and stores the listener and the actions.
 * The RecyclerView and its BottomActionsAdapter exist only after onCreate, which pushes the stored
 * list into the adapter and registers the dialog as the adapter's callback. Taps come back through
 * onAction, which calls either the listener's onCancel or its onAction.
 */
package com.melrilia.livo.biz.baseui.dialog.actions

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialog
import com.melrilia.livo.biz.baseui.dialog.adapter.BottomActionsAdapter
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

class BottomActionDialog private constructor(
    context: Context
) : BottomShowDialog(context), BottomActionsAdapter.ActionsAdapterCallback {

    private var actions: List<BottomActionBean>? = null
    private var adapter: BottomActionsAdapter? = null
    private var clickListener: BottomActionOnClickListener? = null

    /**
     * Called by BottomActionsAdapter rows. A null model skips the type check and reaches the
     * listener's onAction as null. Nothing happens when no listener is set.
     */
    override fun onAction(model: BottomActionBean?) {
        // An action of type TYPE_NONE is reported as a cancel
        if (model != null && model.position == BottomActionsDialogBuilder.TYPE_NONE) {
            clickListener?.onCancel(this)
        } else {
            clickListener?.onAction(model, this)
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.W0

    /**
     * Before onCreate the adapter is null, so the list is only kept here and applied in onCreate.
     * A null list clears the field but leaves rows already in the adapter as they are.
     */
    fun setActions(actions: List<BottomActionBean>?) {
        this.actions = actions
        if (actions == null) {
            return
        }
        adapter?.setData(actions)
    }

    fun setClickListener(onClickListener: BottomActionOnClickListener?) {
        clickListener = onClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set by the base class from getLayoutResId, so the view lookup has to come
        // after super.onCreate.
        val rv: RecyclerView = findViewById(R.id.rb)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = BottomActionsAdapter()
        adapter?.setCallback(this)
        rv.adapter = adapter
        adapter?.setData(actions)
    }

    companion object {
        fun create(
            context: Context?,
            actions: List<BottomActionBean>,
            msgActionOnClickListener: BottomActionOnClickListener?
        ): BottomActionDialog? {
            // A null context gives no dialog, and callers must handle the null result.
            if (context == null) return null
            val mLiveMsgActionDialog = BottomActionDialog(context)
            mLiveMsgActionDialog.setClickListener(msgActionOnClickListener)
            mLiveMsgActionDialog.setActions(actions)
            return mLiveMsgActionDialog
        }
    }
}
