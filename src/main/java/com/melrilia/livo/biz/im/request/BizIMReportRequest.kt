/*
 * Files a report through /report/add and parses the reply into BizInfo of ReportResponseInfo. The
 * with methods fill uid, reason, from and extension, and getParams turns them into request params;
 * the companion lists type strings, one of which matches the default of from.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.ReportResponseInfo
import java.lang.reflect.Type

class BizIMReportRequest : BizImPassportBaseRequest() {
    var uid: String? = ""
        private set

    var reason: String? = ""
        private set

    /**
     * Defaults to "message", the same text as TYPE_MESSAGE, so leaving out withFrom sends that
     * value.
     */
    var from: String? = "message"
        private set

    /**
     * Null by default, and unlike the other fields it is sent only once it has been set.
     */
    var extension: String? = null
        private set

    fun withUid(uid: String?): BizIMReportRequest {
        this.uid = uid
        return this
    }

    fun withReason(reason: String?): BizIMReportRequest {
        this.reason = reason
        return this
    }

    fun withFrom(from: String?): BizIMReportRequest {
        this.from = from
        return this
    }

    fun withExtension(extension: String?): BizIMReportRequest {
        this.extension = extension
        return this
    }

    override fun getParams(): MutableMap<String, String> {
        addParam("uid", uid)
            .addParam("reason", reason)
            .addParam("from", from)
        // extension is added only when non-null, so an unset value leaves the param out entirely
        // instead of sending it empty.
        extension?.let { addParam("extension", it) }
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        val builder = super.getUrlBuilder()
        builder?.path("/report/add")
        return builder
    }


    override fun parseResponse(data: String?): BizInfo<ReportResponseInfo>? {
        val type: Type = object : TypeToken<BizInfo<ReportResponseInfo>?>() {}.type
        return gson.fromJson<BizInfo<ReportResponseInfo>>(data, type)
    }

    companion object {
        const val TYPE_USER: String = "user"
        const val TYPE_MESSAGE: String = "message"
        const val TYPE_ROOM: String = "room"
        const val TYPE_MOMENT: String = "moment"
        const val TYPE_MOMENT_COMMENT: String = "moment_comment"
        const val TYPE_VIDEO: String = "video"
        const val TYPE_VOICE: String = "voice"
    }
}
