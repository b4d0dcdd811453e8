/*
 * Sends the task-center extract-goto request with a "from" body parameter and parses the JSON
 * reply into BizInfo wrapping TaskCenterExtractGotoInfo. The caller makes it with newInstance and
 * can chain setFrom before sending.
 */
package com.melrilia.livo.main.my.task.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.data.TaskCenterExtractGotoInfo
import com.melrilia.livo.request.BaseActivityRequest

class TaskCenterExtractGotoRequest : BaseActivityRequest() {

    /**
     * Empty by default, so an empty "from" is sent if setFrom is never called.
     */
    private var from: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterExtractGotoRequest = TaskCenterExtractGotoRequest()
    }

    override fun buildBodyParams(): Map<String, String> {
        // Added first, then the parent's buildBodyParams supplies the map that is returned.
        addParam("from", from)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/task/taskCenter/extractGoto")
    }

    override fun parseResponse(responseStr: String?): BizInfo<TaskCenterExtractGotoInfo>? {
        // The anonymous TypeToken keeps the generic type at runtime so Gson can build the nested
        // info.
        return gson.fromJson(
            responseStr,
            object : TypeToken<BizInfo<TaskCenterExtractGotoInfo>>() {}.type
        )
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setFrom(from: String): TaskCenterExtractGotoRequest {
        this.from = from
        return this
    }
}
