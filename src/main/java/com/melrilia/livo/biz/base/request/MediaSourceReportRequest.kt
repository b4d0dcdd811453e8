/*
 * Reports a source string to the passport host at /mediaSource/report and parses the reply as
 * BizInfo<Any>, so the data stays untyped. source starts as an empty string, and this class sends
 * it only through getParams.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils

class MediaSourceReportRequest : BizBaseRequest() {
  var source: String? = ""

  companion object {

    /**
     * Lets Java code call MediaSourceReportRequest.newInstance() without going through Companion.
     */
    @JvmStatic
    fun newInstance(): MediaSourceReportRequest = MediaSourceReportRequest()
  }

  override fun getParams(): Map<String, String> {
    addParam("source", source)
    return super.getParams()
  }

  override fun getUrlBuilder(): Uri.Builder {
    val urlBuilder = super.getUrlBuilder()
    urlBuilder.authority(if (BizUtils.isFeatureDisabled()) "passport.alt-host.example" else "passport.app-host.example")
    urlBuilder.path("/mediaSource/report")
    return urlBuilder
  }

  override fun parseResponse(response: String): BizInfo<Any> {
    val type = object : TypeToken<BizInfo<Any>>() {}.type
    return gson.fromJson(response, type)
  }

  fun setSource(source: String?): MediaSourceReportRequest {
    this.source = source
    return this
  }
}
