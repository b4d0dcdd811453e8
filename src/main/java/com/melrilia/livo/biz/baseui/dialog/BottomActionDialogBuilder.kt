/*
 * Collects bottom actions fluently and shows them in a BottomActionDialog on the context's
 * FragmentActivity. Each action is a BottomActionBean whose position carries the caller's action
 * type. ACTION_NONE (-1) is reserved for the cancel row that addCancelAndShow appends, and the
 * dialog's onAction routes that value to onCancel.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean

class BottomActionDialogBuilder(val context: Context) {
    private val actions = arrayListOf<BottomActionBean>()
    private var clickListener: BottomActionOnClickListener? = null
    private val defaultTextColor = DisplayUtils.getColor(R.color.q4)
    fun setOnClickListener(onClickListener: BottomActionOnClickListener?): BottomActionDialogBuilder {
        this.clickListener = onClickListener
        return this
    }

    fun addAction(
        actionType: Int,
        actionName: String?,
        actionTextColor: Int = defaultTextColor
    ): BottomActionDialogBuilder {
        // ACTION_NONE is refused here, so only addCancelAndShow can create the cancel row.
        if (actionType == ACTION_NONE) {
            return this
        }
        actions.add(
            createAction(
                actionType,
                actionName,
                actionTextColor
            )
        )
        return this
    }

    fun addActionBean(action: BottomActionBean): BottomActionDialogBuilder {
        if (action.position == ACTION_NONE) {
            return this
        }
        actions.add(action)
        return this
    }

    /**
     * Appends cancel after the current actions, making it the last item in the list; calling this
     * twice adds two cancel rows.
     */
    fun addCancelAndShow() {
        actions.add(
            createAction(
                ACTION_NONE,
                StringUtils.getStringRes(R.string.Y4),
                DisplayUtils.getColor(R.color.q4)
            )
        )
        show()
    }

    fun show() {
        val dialog = BottomActionDialog.create(
            context, actions, clickListener
        )
        dialog ?: return
        (context as? FragmentActivity)?.apply {
            dialog.show(supportFragmentManager, "BottomActionDialog")
        }
    }

    private fun createAction(
        actionType: Int,
        actionName: String?,
        actionTextColor: Int = defaultTextColor
    ): BottomActionBean {
        return BottomActionBean().apply {
            position = actionType
            text = actionName
            // The colour value is stored in resId.
            resId = actionTextColor
        }
    }

    companion object {
        const val ACTION_NONE = -1

        @JvmStatic
        fun create(
            context: Context
        ): BottomActionDialogBuilder {
            return BottomActionDialogBuilder(context)
        }
    }
}
