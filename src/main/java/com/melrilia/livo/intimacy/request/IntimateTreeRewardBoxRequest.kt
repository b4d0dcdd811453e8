/*
 * Picks one fruit from the tree and reads back the box reward it yields. The fruit id set through
 * withFruitId is sent both as a string parameter and in a JSON body, and the reply is parsed into
 * a BizInfo wrapping a BoxFruitBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.BoxFruitBean
import org.json.JSONObject

class IntimateTreeRewardBoxRequest : BizImPassportBaseRequest() {

  /**
   * Stays 0 unless withFruitId is called, and 0 is then sent unchanged.
   */
  var fruitId = 0

  companion object {
    fun create(): IntimateTreeRewardBoxRequest {
      return IntimateTreeRewardBoxRequest()
    }
  }

  fun withFruitId(fruitId: Int): IntimateTreeRewardBoxRequest {
    this.fruitId = fruitId
    return this
  }

  /**
   * fruitId is added before delegating to super, and super's map is returned.
   */
  override fun buildBodyParams(): Map<String, String> {
    addParam("fruitId", fruitId.toString())
    return super.buildBodyParams()
  }

  override fun getUrlBuilder(): Uri.Builder? {
    return super.getUrlBuilder()?.path("/lovePartner/tree/pickFruit")
  }

  override fun getBody(): String {
    val body = JSONObject()
    // Written as a JSON number, for example "fruitId":12, while buildBodyParams sends "12" as
    // text.
    body.put("fruitId", fruitId)
    return body.toString()
  }

  override fun parseResponse(data: String?): BizInfo<BoxFruitBean>? {
    val token = object : TypeToken<BizInfo<BoxFruitBean?>?>() {}
    return gson.fromJson(data, token.type)
  }
}
