/*
 * Builds a request to the payment host at /resource/list, picking the alt host when
 * BizUtils.isFeatureDisabled() is true, and parses the reply as BizInfo<AppResource>. It adds no
 * fields of its own, so any parameters come from the parent.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.AppResource
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils

class ResourceRequest : BizBaseRequest() {
  companion object {
    fun create(): ResourceRequest = ResourceRequest()
  }

  override fun getUrlBuilder(): Uri.Builder {
    val urlBuilder = super.getUrlBuilder()
    urlBuilder.authority(if (BizUtils.isFeatureDisabled()) "payment.alt-host.example" else "payment.app-host.example")
    return urlBuilder.path("/resource/list")
  }

  override fun parseResponse(response: String?): BizInfo<AppResource>? {
    val type = object : TypeToken<BizInfo<AppResource>>() {}.type
    return gson.fromJson(response, type)
  }
}
