/*
 * Shows a bottom action sheet for a moment with a single report action. Tapping it logs an
 * analytics event and opens the report verification page for that moment with the type "moment".
 * showDialog returns silently when the moment has no id, when the activity is null and when it is
 * finishing, so no sheet is built in those cases.
 */
package com.melrilia.livo.dynamic.manager

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class DynamicReportManager {
    fun showDialog(context: Activity?, bean: DynamicBean) {
        if (TextUtils.isEmpty(bean.id)) {
            return
        }

        if (context == null) {
            return
        }

        if (context.isFinishing) return

        // The sheet is dismissed first with state loss allowed, so a tap that lands while the
        // activity is saving state does not throw; a null model then only closes the sheet.
        val actionOnClickListener = object : SimpleBottomActionOnClickListener() {
            override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {

                dialog?.dismissAllowingStateLoss()
                if (model == null) return

                // The action id given to addAction below comes back as model.position, and only
                // ACTION_REPORT has a branch.
                when (model.position) {
                    ACTION_REPORT -> {
                        // The event carries the moment id, its content type and a fixed "edit"
                        // value of "4".
                        EventAgentWrapper.trackEventPairs("post_more_click",
                            Pair("post_id", bean.id.toString()), Pair("post_type", bean.contentType.toString())
                            , Pair("edit", "4"))
                        // A null id is sent as "", although the check at the top already stops
                        // moments with an empty id.
                        RouterConfig.Report
                            .openVerification(bean.id ?: "", "moment")
                    }
                }
            }
        }

        BottomActionDialogBuilder.create(context)
            .addAction(ACTION_REPORT, StringUtils.getStringRes(R.string.k9), DisplayUtils.getColor(R.color.l8))
            .setOnClickListener(actionOnClickListener)
            .addCancelAndShow()

    }

    companion object {
        private const val TAG = "BlackReportManager"
        /**
         * Used by both addAction and the when branch, so the two always match.
         */
        private const val ACTION_REPORT = 106
        private const val ACTION_OPTION_108 = 108
        const val REASON_1 = 1
        const val REASON_2 = 2
        const val REASON_3 = 3
        const val REASON_4 = 4
        const val REASON_5 = 5
        const val REASON_6 = 6
    }
}
