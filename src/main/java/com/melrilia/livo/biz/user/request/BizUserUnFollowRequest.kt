/*
 * Cancels a follow through /follow/cancel. The target uid goes into the body parameters, not the
 * URL, and the reply is parsed only as BizInfo<Any>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizUserUnFollowRequest: BizUserBaseRequest()  {

    companion object {
        fun create(): BizUserUnFollowRequest {
            return BizUserUnFollowRequest()
        }
    }
    private var uid :String?= ""


    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/follow/cancel")
    }
    /**
     * uid is passed to addParam before super.buildBodyParams() is called and its result returned.
     * So uid must be set, through withUid or setUid, before the body is built.
     */
    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("uid", uid)
        return super.buildBodyParams()
    }

    fun getUid(): String?{
        return uid
    }

    override fun parseResponse(s: String?): BizInfo<Any>? {
        val type = object :TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(s,type)as BizInfo<Any>
    }

    fun withUid(uid :String?): BizUserUnFollowRequest {
        return this.apply {
            this.uid = uid;
        }
    }
    fun setUid(uid :String?) {
        this.uid = uid
    }


}
