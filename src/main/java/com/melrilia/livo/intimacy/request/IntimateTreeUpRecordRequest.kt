/*
 * Requests one page of a tree's growth records. treeId and offset, set through the chained
 * setters, go into the query string, and parseResponse maps the reply into a BizInfo wrapping a
 * TreeUpRecordBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.TreeUpRecordBean

class IntimateTreeUpRecordRequest : BizImPassportBaseRequest() {

  /**
   * Paging start that is sent unchanged; it stays 0, the first page, unless withOffset is called.
   */
  var offset = 0
  var treeId = 0

  companion object {
    fun create(): IntimateTreeUpRecordRequest {
      return IntimateTreeUpRecordRequest()
    }
  }

  fun withTreeId(treeId: Int): IntimateTreeUpRecordRequest {
    this.treeId = treeId
    return this
  }

  fun withOffset(offset: Int): IntimateTreeUpRecordRequest {
    this.offset = offset
    return this
  }

  /**
   * A null base builder makes the whole chain return null; otherwise path replaces the base path
   * and both ints are appended as decimal text.
   */
  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/tree/growingRecords")
      ?.appendQueryParameter("treeId", treeId.toString())
      ?.appendQueryParameter("offset", offset.toString())
  }

  override fun parseResponse(data: String?): BizInfo<TreeUpRecordBean>? {
    // The TypeToken subclass keeps the generic arguments so Gson can build the nested bean; a null
    // data string yields null.
    val token = object : TypeToken<BizInfo<TreeUpRecordBean?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
