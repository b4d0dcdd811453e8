/*
 * Updates the relation remark for the user given by uid and parses the reply as BizInfo of String.
 * The two fields are filled through create, withUid and withRelationRemark. Both buildBodyParams
 * and getBody then read them: the first registers them with addParam, and the second writes them
 * into a JSON object string.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import org.json.JSONObject

class ModifyRemarkRequest : BizUserBaseRequest(){

    /**
     * Both fields are non-null and default to empty strings, so an unset field goes into the JSON
     * body as an empty string.
     */
    var uid = ""
    var relationRemark = ""

    companion object{
        fun create():ModifyRemarkRequest{
            return ModifyRemarkRequest()
        }
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<String>>(){}.type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/userRelationRemark/update")
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("uid",uid)
        addParam("relationRemark",relationRemark)
        return super.buildBodyParams()
    }

    override fun getBody(): String {
        return JSONObject().apply {
            put("uid",uid)
            put("relationRemark",relationRemark)
        }.toString()
    }

    fun withUid(uid:String):ModifyRemarkRequest{
        this.uid = uid
        return this
    }

    fun withRelationRemark(relationRemark:String):ModifyRemarkRequest{
        this.relationRemark = relationRemark
        return this
    }

}
