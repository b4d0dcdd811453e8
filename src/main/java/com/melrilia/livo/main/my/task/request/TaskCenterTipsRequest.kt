package com.melrilia.livo.main.my.task.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.request.BaseActivityRequest
import org.json.JSONObject

class TaskCenterTipsRequest: BaseActivityRequest() {


    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterTipsRequest {
            return TaskCenterTipsRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/task/taskCenter/tips")
    }

    override fun parseResponse(responseStr: String?): BizInfo<JSONObject>? {
        // data is read into a JSONObject; a null or empty response gives null. Gson reads the
        // envelope only, as it cannot fill a JSONObject.
        val info: BizInfo<JSONObject>? = gson.fromJson(responseStr, object : TypeToken<BizInfo<Any>?>() {}.type)
        return info?.apply { data = JSONObject(responseStr!!).optJSONObject("data") }
    }
}
