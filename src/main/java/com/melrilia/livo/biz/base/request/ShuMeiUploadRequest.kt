/*
 * Reads AppConfig.treeState each time getParams or getBody runs, not when create() is called, so
 * the request carries whatever value is current at send time. The value goes under the same key in
 * both the params map and the JSON body. The path is /deviceFingerprint/update, and the reply
 * parses as BizInfo<String>.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONObject

/**
 * Sends AppConfig.treeState as deviceFingerprint to the passport host.
 */
class ShuMeiUploadRequest : BizBaseRequest() {

  companion object {

    fun create(): ShuMeiUploadRequest = ShuMeiUploadRequest()
  }

  override fun getParams(): Map<String, String> {
    addParam("deviceFingerprint", AppConfig.treeState)
    return super.getParams()
  }

  override fun getUrlBuilder(): Uri.Builder {
    val urlBuilder = super.getUrlBuilder()
    urlBuilder.authority(if (BizUtils.isFeatureDisabled()) "passport.alt-host.example" else "passport.app-host.example")
    return urlBuilder.path("/deviceFingerprint/update")
  }

  override fun getBody(): String {
    val json = JSONObject()
    json.put("deviceFingerprint", AppConfig.treeState)
    return json.toString()
  }

  override fun parseResponse(response: String?): BizInfo<String>? {
    val type = object : TypeToken<BizInfo<String>>() {}.type
    return gson.fromJson(response, type)
  }
}
