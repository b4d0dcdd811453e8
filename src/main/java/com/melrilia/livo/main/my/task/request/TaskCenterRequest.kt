/*
 * Requests the task-center list and parses the JSON reply into BizInfo holding a TaskCenterBean;
 * it sends no extra body parameters.
 */
package com.melrilia.livo.main.my.task.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.task.data.TaskCenterBean
import com.melrilia.livo.request.BaseActivityRequest

class TaskCenterRequest : BaseActivityRequest() {


    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterRequest {
            return TaskCenterRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/task/taskCenter/list")
    }

    override fun parseResponse(responseStr: String?): BizInfo<TaskCenterBean>? {
        // The TypeToken subclass keeps the full generic type so Gson builds the TaskCenterBean and
        // not a plain map.
        return gson.fromJson(responseStr, object : TypeToken<BizInfo<TaskCenterBean>?>() {}.type)
    }
}
