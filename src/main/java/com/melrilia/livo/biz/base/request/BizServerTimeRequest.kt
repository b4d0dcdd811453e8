/*
 * Asks the promotion host for /serverTime and parses the reply as BizInfo<Long>. The host choice
 * comes from BizPromotionBaseRequest, so this class sets only the path and sends no fields.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizServerTimeRequest : BizPromotionBaseRequest() {
  companion object {
    fun create(): BizServerTimeRequest = BizServerTimeRequest()
  }

  override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder().path("/serverTime")

  override fun parseResponse(response: String?): BizInfo<Long>? {
    val type = object : TypeToken<BizInfo<Long>>() {}.type
    return gson.fromJson(response, type)
  }
}
