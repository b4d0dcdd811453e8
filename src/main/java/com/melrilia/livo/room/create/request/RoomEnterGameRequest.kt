/*
 * Queries /charge/hasOnceRecharge on top of BasePaymentRequest's URL and parses the reply into
 * RoomEnterGameBean. No parameters are added here, so the request carries only what the base class
 * supplies.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.request.BasePaymentRequest
import com.melrilia.livo.room.create.bean.RoomEnterGameBean

class RoomEnterGameRequest:BasePaymentRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/charge/hasOnceRecharge")
    }

    override fun parseResponse(response: String?): BizInfo<RoomEnterGameBean>? {
        val type = object : TypeToken<BizInfo<RoomEnterGameBean>>() {

        }.type
        return gson.fromJson(response, type)
    }

    companion object {
        fun create(): RoomEnterGameRequest {
            return RoomEnterGameRequest()
        }
    }
}
