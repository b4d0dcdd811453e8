/*
 * Builds the request that sends a chosen set of user labels to /userLabel/update. setLabels stores
 * the list, and buildBodyParams turns it into one comma-joined param before delegating to the base
 * class.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class UserLabelUpdateRequest : BizUserBaseRequest() {

    companion object {
        fun create(): UserLabelUpdateRequest {
            return UserLabelUpdateRequest()
        }
    }

    private var labels: List<UserLabelItem>? = null

    override fun buildBodyParams(): Map<String, String> {
        // Unlike the photo-wall add request, labels is always added: a null or empty list sends an
        // empty string, and ids 3 and 7 send "3,7".
        val builder = StringBuilder()
        labels?.takeIf { it.isNotEmpty() }?.run {
            for (index in withIndex())  {
                builder.append(index.value.id)
                if(index.index < size - 1)
                    builder.append(",")
            }
        }
        addParam("labels", builder.toString())
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userLabel/update")
    }

    override fun parseResponse(s: String?): BizInfo<Any>? {
        val jsonType =  object : TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(s, jsonType)
    }

    fun setLabels(labels: List<UserLabelItem>?): UserLabelUpdateRequest {
        this.labels = labels
        return this
    }

}
