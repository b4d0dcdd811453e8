/*
 * Routes a task link. Links for intimacy_message are first sent to the server to get the real
 * destination, with a loading dialog shown meanwhile. Every other link is dispatched directly, and
 * null or empty links do nothing.
 */
package com.melrilia.livo.main.my.task

import android.content.Context
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.main.my.data.TaskCenterExtractGotoInfo
import com.melrilia.livo.main.my.task.request.TaskCenterExtractGotoRequest

object TaskExtractGotoManager {

    fun extractGoto(context: Context?, originTo: String?) {
        if (originTo.isNullOrEmpty()) {
            return
        }

        // Drops any query string, so "api:intimacy_message?x=1" gives "api:intimacy_message".
        // split always returns at least one element, so index 0 exists.
        val extractTo = originTo.split("?")[0]
        if (originTo.startsWith("api:intimacy_message") || extractTo == "api:intimacy_message") {
            RLoadingDialog.show(context, true)
            TaskCenterExtractGotoRequest.newInstance()
                .setFrom(originTo)
                .setListener(object :
                    SimpleModelRequestListener<TaskCenterExtractGotoInfo>() {

                    // The loading dialog is cancelled on both success and failure. A null data
                    // payload dispatches nothing.
                    override fun onSuccess(response: BizInfo<TaskCenterExtractGotoInfo>) {
                        RLoadingDialog.cancel()
                        response.data?.run {
                            GlobalDispatchManager.dispatchUrl(context, `goto`)
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<TaskCenterExtractGotoInfo>?,
                    ) {
                        super.onFailure(errCode, errMsg, response)
                        RLoadingDialog.cancel()
                    }
                })
                .createSimpleEngine()

            // Returning here stops the raw api: link from also being dispatched below.
            return
        }

        GlobalDispatchManager.dispatchUrl(context, originTo)
    }
}
