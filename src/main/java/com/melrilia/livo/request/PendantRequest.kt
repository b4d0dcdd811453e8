/*
 * Requests pendant widgets from the activity host inherited from BaseActivityRequest. The with*
 * setters store position, group number and prid, which getUrlBuilder appends as query parameters;
 * the reply is a BizInfo holding a WidgetViewBean list.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetViewBean

class PendantRequest : BaseActivityRequest() {
    companion object {
        @JvmStatic
        fun create(): PendantRequest = PendantRequest()
    }

    private var position: String? = ""
    var groupNum: String? = ""
    private var prid: String? = ""

    override fun getUrlBuilder(): Uri.Builder? {
        // If the base builder is null, the let block is skipped and null is returned; otherwise
        // the return inside let exits getUrlBuilder with a builder that carries all three
        // parameters.
        return super.getUrlBuilder()?.path("/mini/pendant")?.let {
            return it.appendQueryParameter("position", position)?.appendQueryParameter("group_num", groupNum)?.appendQueryParameter("prid", prid)
        }
    }

    override fun parseResponse(json: String?): BizInfo<ArrayList<WidgetViewBean>>? {
        val jsonType = object : TypeToken<BizInfo<ArrayList<WidgetViewBean>>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    fun withPosition(position: String?): PendantRequest {
        this.position = position
        return this
    }

    fun withPrid(prid: String?): PendantRequest {
        this.prid = prid
        return this
    }

    fun withGroupNum(groupNum: String?): PendantRequest {
        this.groupNum = groupNum
        return this
    }

}
