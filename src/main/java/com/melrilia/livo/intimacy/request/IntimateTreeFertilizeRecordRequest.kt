/*
 * Requests one page of nutrient-use records for a tree. The caller sets treeId and offset through
 * the chained setters before the request runs, getUrlBuilder puts both values into the query
 * string, and parseResponse turns the reply JSON into a BizInfo wrapping a
 * TreeFertilizeRecordBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.TreeFertilizeRecordBean

class IntimateTreeFertilizeRecordRequest : BizImPassportBaseRequest() {

  /**
   * Paging start that is sent as is; it stays 0, the first page, unless withOffset is called.
   */
  var offset = 0
  var treeId = 0

  companion object {
    fun create(): IntimateTreeFertilizeRecordRequest {
      return IntimateTreeFertilizeRecordRequest()
    }
  }

  fun withTreeId(treeId: Int): IntimateTreeFertilizeRecordRequest {
    this.treeId = treeId
    return this
  }

  fun withOffset(offset: Int): IntimateTreeFertilizeRecordRequest {
    this.offset = offset
    return this
  }

  /**
   * If the base builder is null, the safe calls skip the path and both parameters and the method
   * returns null; path replaces whatever path the base builder had set.
   */
  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/tree/nutrientUsedRecords")
      ?.appendQueryParameter("treeId", treeId.toString())
      ?.appendQueryParameter("offset", offset.toString())
  }

  override fun parseResponse(data: String?): BizInfo<TreeFertilizeRecordBean>? {
    // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds a
    // TreeFertilizeRecordBean rather than a plain map; Gson returns null when data is null.
    val token = object : TypeToken<BizInfo<TreeFertilizeRecordBean?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
