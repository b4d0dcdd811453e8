/*
 * Fetches the tree shared with one partner: the uid set through withPartnerUid becomes a query
 * parameter, and the reply is parsed into a BizInfo wrapping an IntimateTreeBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.IntimateTreeBean

class IntimateTreeInfoRequest : BizImPassportBaseRequest() {

  /**
   * If this is never set, the query still carries partnerUid, with an empty value.
   */
  var partnerUid: String = ""

  companion object {
    fun create(): IntimateTreeInfoRequest {
      return IntimateTreeInfoRequest()
    }
  }

  fun withPartnerUid(partnerUid: String): IntimateTreeInfoRequest {
    this.partnerUid = partnerUid
    return this
  }

  /**
   * appendQueryParameter encodes the uid, so spaces or '&' in it cannot split the query.
   */
  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/tree/info")
      ?.appendQueryParameter("partnerUid", partnerUid)
  }

  override fun parseResponse(data: String?): BizInfo<IntimateTreeBean>? {
    val token = object : TypeToken<BizInfo<IntimateTreeBean?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
