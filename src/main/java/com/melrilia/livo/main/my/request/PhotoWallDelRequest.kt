/*
 * Builds the request that deletes one photo-wall entry by id through /userPhotoWall/del. The reply
 * is read as a BizInfo with an untyped payload.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class PhotoWallDelRequest : BizUserBaseRequest() {

    companion object {
        fun create(): PhotoWallDelRequest {
            return PhotoWallDelRequest()
        }
    }

    private var id: Long? = null

    override fun buildBodyParams(): Map<String, String> {
        // The id param is always added: a null id is sent as an empty value, and id 42 is sent as
        // "42".
        addParam("id", "${id ?: ""}")
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userPhotoWall/del")
    }

    override fun parseResponse(s: String?): BizInfo<Any>? {
        val jsonType =  object : TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(s, jsonType)
    }

    fun setId(id: Long?): PhotoWallDelRequest {
        this.id = id
        return this
    }

}
