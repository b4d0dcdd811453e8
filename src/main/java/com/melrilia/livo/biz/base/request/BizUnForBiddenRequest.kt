/*
 * Builds a passport-host request to /forbidden/confirmUnforbidden and parses the reply as
 * BizInfo<String>. After create(), set forbiddenType, unbanToken and scene through the chained
 * setters. Each value is sent twice: getParams adds it to the params map and getBody writes it
 * into the JSON body, both reading the fields at call time.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject

class BizUnForBiddenRequest : BizPassportBaseRequest() {

  /**
   * The defaults are two empty strings and scene 0, and they are sent unchanged if the setters are
   * never called.
   */
  var forbiddenType: String = ""
  var unbanToken: String = ""
  var scene: Int = 0

  companion object {
    fun create(): BizUnForBiddenRequest {
      return BizUnForBiddenRequest()
    }
  }

  override fun getParams(): Map<String, String> {
    addParam("forbiddenType", forbiddenType)
    addParam("unbanToken", unbanToken)
    addParam("scene", scene.toString())
    return super.getParams()
  }

  override fun getUrlBuilder(): Uri.Builder? = super.getUrlBuilder()?.path("/forbidden/confirmUnforbidden")

  override fun getBody(): String {
    val json = JSONObject()
    json.put("forbiddenType", forbiddenType)
    json.put("unbanToken", unbanToken)
    json.put("scene", scene)
    return json.toString()
  }

  override fun parseResponse(response: String?): BizInfo<String>? {
    val type = object : TypeToken<BizInfo<String>>() {}.type
    return gson.fromJson(response, type)
  }

  fun setForbiddenType(forbiddenType: String): BizUnForBiddenRequest {
    this.forbiddenType = forbiddenType
    return this
  }

  fun setUnbanToken(unbanToken: String): BizUnForBiddenRequest {
    this.unbanToken = unbanToken
    return this
  }

  fun setScene(scene: Int): BizUnForBiddenRequest {
    this.scene = scene
    return this
  }
}
