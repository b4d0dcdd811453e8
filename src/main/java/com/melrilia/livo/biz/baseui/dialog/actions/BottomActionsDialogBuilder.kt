/*
 * Collects actions for a BottomActionDialog and then shows it. Actions are appended in call order,
 * which is the order the rows appear in. Entries whose type equals TYPE_NONE are dropped without
 * notice. show passes the collected list and the listener to BottomActionDialog.create.
 */
package com.melrilia.livo.biz.baseui.dialog.actions

import android.content.Context
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

class BottomActionsDialogBuilder private constructor(private val context: Context) {

    companion object {
        const val TYPE_NONE = -1

        @JvmStatic
        fun newBuilder(context: Context): BottomActionsDialogBuilder {
            return BottomActionsDialogBuilder(context)
        }

    }

    private var clickListener: BottomActionOnClickListener? = null
    private val actions: MutableList<BottomActionBean> = ArrayList()
    /**
     * Read once when the builder is constructed, and used as the default text color for addAction
     * and createAction.
     */
    private val defaultTextColor: Int = DisplayUtils.getColor(R.color.N1)

    fun addAction(
        actionType: Int,
        actionName: String?,
        actionTextColor: Int = defaultTextColor
    ): BottomActionsDialogBuilder {
        if (actionType == TYPE_NONE) return this
        actions.add(createAction(actionType, actionName, actionTextColor))
        return this
    }

    fun addActionBean(action: BottomActionBean): BottomActionsDialogBuilder {
        // This is the same filter as addAction, applied to a bean built elsewhere, for example one
        // made with createAction.
        if (action.position == TYPE_NONE) return this
        actions.add(action)
        return this
    }

    fun show() {
        val dialog = BottomActionDialog.create(context, actions, clickListener)
        if (null != dialog) dialog.show()
    }

    /**
     * Builds a bean without adding it to the list. The type goes into position, and the color
     * value goes into resId, which the row later passes to setTextColor.
     */
    fun createAction(
        actionType: Int,
        actionName: String?,
        actionTextColor: Int = defaultTextColor
    ): BottomActionBean {
        val msgAction = BottomActionBean()
        msgAction.position = actionType
        msgAction.text = actionName
        msgAction.resId = actionTextColor
        return msgAction
    }

    fun getContext(): Context = context

    fun setClickListener(onClickListener: BottomActionOnClickListener?): BottomActionsDialogBuilder {
        this.clickListener = onClickListener
        return this
    }

}
