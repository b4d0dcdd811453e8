/*
 * Builds a passport-host request to /forbidden/confirmUnForbiddenWithService and parses the reply
 * as BizInfo<String>. Set businessType with setBusinessType before the request runs, because
 * getParams and getBody both read it at call time: it goes into the params map and into the JSON
 * body.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject

class BizFunctionUnForBiddenRequest : BizPassportBaseRequest() {

  var businessType: Int = 0

  companion object {
    fun create(): BizFunctionUnForBiddenRequest = BizFunctionUnForBiddenRequest()
  }

  override fun getParams(): Map<String, String> {
    addParam("businessType", businessType.toString())
    return super.getParams()
  }

  override fun getUrlBuilder(): Uri.Builder? =
      super.getUrlBuilder()?.path("/forbidden/confirmUnForbiddenWithService")

  override fun getBody(): String {
    val json = JSONObject()
    json.put("businessType", businessType)
    return json.toString()
  }

  override fun parseResponse(response: String?): BizInfo<String>? {
    val type = object : TypeToken<BizInfo<String>>() {}.type
    return gson.fromJson(response, type)
  }

  /**
   * Returns this so the setter can chain straight off create().
   */
  fun setBusinessType(businessType: Int): BizFunctionUnForBiddenRequest {
    this.businessType = businessType
    return this
  }
}
