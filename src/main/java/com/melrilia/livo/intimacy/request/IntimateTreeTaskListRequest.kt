/*
 * Loads the nutrient task list for one partner. The uid set through withPartnerUid goes into the
 * query string, and the reply is parsed into a BizInfo wrapping an ArrayList of TreeTaskBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.TreeTaskBean
import java.util.ArrayList

class IntimateTreeTaskListRequest : BizImPassportBaseRequest() {

  /**
   * If this is never set, the query still carries partnerUid, with an empty value.
   */
  var partnerUid = ""

  companion object {
    fun create(): IntimateTreeTaskListRequest {
      return IntimateTreeTaskListRequest()
    }
  }

  fun withPartnerUid(partnerUid: String): IntimateTreeTaskListRequest {
    this.partnerUid = partnerUid
    return this
  }

  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/nutrientTask")
      ?.appendQueryParameter("partnerUid", partnerUid)
  }

  /**
   * Callers must handle null at every level: the whole result when data is null, the list itself,
   * and any single entry in it.
   */
  override fun parseResponse(data: String?): BizInfo<ArrayList<TreeTaskBean?>>? {
    val token = object : TypeToken<BizInfo<ArrayList<TreeTaskBean?>?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
