/*
 * Sends a fertilize action for one tree on behalf of a partner. The values set through withTreeId
 * and withPartnerUid are written twice: as string parameters in buildBodyParams and as a JSON
 * object in getBody. Both forms must stay in step when a field is added. The reply is parsed into
 * a BizInfo wrapping a FertilizeResultBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.FertilizeResultBean
import org.json.JSONObject

class IntimateTreeFertilizeRequest : BizImPassportBaseRequest() {

  var treeId = 0
  /**
   * If withPartnerUid is never called, an empty uid is sent in both the parameters and the JSON
   * body.
   */
  var partnerUid = ""

  companion object {
    fun create(): IntimateTreeFertilizeRequest {
      return IntimateTreeFertilizeRequest()
    }
  }

  fun withPartnerUid(partnerUid: String): IntimateTreeFertilizeRequest {
    this.partnerUid = partnerUid
    return this
  }

  fun withTreeId(treeId: Int): IntimateTreeFertilizeRequest {
    this.treeId = treeId
    return this
  }

  /**
   * The two parameters are added before delegating to super, and the map that super returns is
   * what this method returns.
   */
  override fun buildBodyParams(): Map<String, String> {
    addParam("partnerUid", partnerUid)
    addParam("treeId", treeId.toString())
    return super.buildBodyParams()
  }

  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/tree/fertilize")
  }

  override fun getBody(): String {
    val body = JSONObject()
    body.put("partnerUid", partnerUid)
    // Here treeId is a JSON number, while buildBodyParams sends it as text; for example, 7 becomes
    // "treeId":7 in the body and "7" as a parameter.
    body.put("treeId", treeId)
    return body.toString()
  }

  override fun parseResponse(data: String?): BizInfo<FertilizeResultBean>? {
    val token = object : TypeToken<BizInfo<FertilizeResultBean?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
