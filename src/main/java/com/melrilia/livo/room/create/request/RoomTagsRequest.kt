/*
 * Fetches the tag list for a personal room and decodes it as BizInfo holding an ArrayList of
 * RoomTag. The optional prid narrows the query and is left out of the URL when it is absent.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.create.bean.RoomTag
import java.util.ArrayList

class RoomTagsRequest : BizLiveBaseRequest() {

    /**
     * Nullable, and empty by default, so a plain create() asks for tags without a room id.
     */
    var prid: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder().path("/personalRoom/tags")
        // TextUtils.isEmpty is true for both null and "", so in either case the prid parameter is
        // left out rather than sent empty.
        if (!TextUtils.isEmpty(prid)) {
            builder.appendQueryParameter("prid", prid)
        }
        return builder
    }

    override fun parseResponse(data: String?): BizInfo<ArrayList<RoomTag>>? {
        return gson.fromJson(data,
                object : TypeToken<BizInfo<ArrayList<RoomTag>>>() {}.type)
    }

    fun withPrid(prid: String?): RoomTagsRequest {
        this.prid = prid
        return this
    }

    companion object {
        fun create(): RoomTagsRequest {
            return RoomTagsRequest()
        }
    }

}
