/*
 * Requests the room background resources from /personalRoom/bgResources and parses the reply into
 * a list of RoomBgResourceItem. Callers set either an explicit mode or the classicMode flag
 * through the chained with methods. getUrlBuilder then derives the single mode query parameter
 * from them.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.create.bean.RoomBgResourceItem

class RoomBgResourcesRequest : BizLiveBaseRequest() {

    /**
     * 为空时按经典模式取 "6" 或 "7"
     */
    var mode: String? = null

    var classicMode = true

    fun withClassicMode(isClassicMode: Boolean): BizLiveBaseRequest {
        this.classicMode = isClassicMode
        return this
    }

    fun withMode(mode:String): BizLiveBaseRequest {
        this.mode = mode
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder().path("/personalRoom/bgResources")
        // An explicit mode wins over classicMode. If mode is null or empty, classicMode decides:
        // mode "" with classicMode false sends mode=7. withMode("9") sends 9 whatever classicMode
        // is.
        if (TextUtils.isEmpty(mode)) {
            val mMode = if (classicMode) {
                "6"
            } else {
                "7"
            }
            builder.appendQueryParameter("mode", mMode)
        } else {
            builder.appendQueryParameter("mode", mode)
        }

        return builder
    }

    override fun parseResponse(response: String?): BizInfo<ArrayList<RoomBgResourceItem>>? {
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        val type = object : TypeToken<BizInfo<ArrayList<RoomBgResourceItem>>>() {

        }.type
        return gson.fromJson<BizInfo<ArrayList<RoomBgResourceItem>>>(response, type)
    }

    companion object {
        fun create(): RoomBgResourcesRequest {
            return RoomBgResourcesRequest()
        }
    }
}
