/*
 * Requests the new-user task list at its own path and parses the reply into BizInfo of
 * TaskCenterBean, the same reply shape as the general list request.
 */
package com.melrilia.livo.main.my.task.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.task.data.TaskCenterBean
import com.melrilia.livo.request.BaseActivityRequest

class TaskCenterNewUserRequest: BaseActivityRequest() {


    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterNewUserRequest {
            return TaskCenterNewUserRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/task/taskCenter/newUser")
    }

    override fun parseResponse(responseStr: String?): BizInfo<TaskCenterBean>? {
        // The anonymous TypeToken subclass keeps the generic argument so Gson can fill
        // TaskCenterBean inside the envelope.
        return gson.fromJson(responseStr, object : TypeToken<BizInfo<TaskCenterBean>?>() {}.type)
    }
}
