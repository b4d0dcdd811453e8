/*
 * Builds a URL on the user host for /videoCall/checkVideoEnabled, carrying its fields as query
 * parameters instead of params or a body. It parses the reply as BizInfo<BizVideoEnableInfo>. This
 * class sets the authority itself, picking the alt host when BizUtils.isFeatureDisabled() is true.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.BizVideoEnableInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONException

class CheckVideoEnabledRequest : BizBaseRequest() {
  var businessType: String? = null
  var source: String? = null
  var uid: String? = null

  companion object {
    /**
     * The getter runs on every access, so each read of instance returns a new request rather than
     * a shared one.
     */
    val instance: CheckVideoEnabledRequest
      get() = CheckVideoEnabledRequest()
  }

  override fun getUrlBuilder(): Uri.Builder {
    val urlBuilder = super.getUrlBuilder()
    urlBuilder.authority(if (BizUtils.isFeatureDisabled()) "user.alt-host.example" else "user.other-host.example")
    // businessType and uid are appended whatever their value, while source below is appended only
    // when it is non-null.
    val builder =
        urlBuilder.path("/videoCall/checkVideoEnabled")
            .appendQueryParameter("businessType", businessType)
            .appendQueryParameter("uid", uid)
    source?.let { builder.appendQueryParameter("source", it) }
    return builder
  }

  @Throws(JSONException::class)
  override fun parseResponse(response: String): BizInfo<BizVideoEnableInfo> {
    val type = object : TypeToken<BizInfo<BizVideoEnableInfo>>() {}.type
    // Gson returns null for empty input, and the !! turns that into a thrown NullPointerException
    // instead of a null result.
    return gson.fromJson<BizInfo<BizVideoEnableInfo>>(response, type)!!
  }

  fun setBusinessType(businessType: String?): CheckVideoEnabledRequest {
    this.businessType = businessType
    return this
  }

  fun setSource(source: String?): CheckVideoEnabledRequest {
    this.source = source
    return this
  }

  fun setUid(uid: String?): CheckVideoEnabledRequest {
    this.uid = uid
    return this
  }
}
