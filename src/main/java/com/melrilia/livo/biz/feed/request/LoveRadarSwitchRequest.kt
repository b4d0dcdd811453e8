/*
 * Builds a request that turns the love radar on or off by putting 1 or 0 into the URL path. It
 * parses the reply into a BizInfo whose payload is left untyped.
 */
package com.melrilia.livo.biz.feed.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class LoveRadarSwitchRequest : BizGameBaseRequest() {
    companion object {
        fun create(): LoveRadarSwitchRequest {
            return LoveRadarSwitchRequest()
        }
    }

    // 是否开启恋爱雷达
    private var open = false

    override fun getUrlBuilder(): Uri.Builder {
        val openInt = if (open) {
            1
        } else {
            0
        }

        return super.getUrlBuilder()
            .path("/loveRadar/status/$openInt")
    }

    /**
     * Returns the same instance so create().withOpen(true) can be chained; call it before the URL
     * is built, since open starts as false.
     */
    fun withOpen(open: Boolean): LoveRadarSwitchRequest {
        this.open = open
        return this
    }

    override fun parseResponse(res: String?): BizInfo<Any>? {
        val type = object : TypeToken<BizInfo<Any>>() {}.getType()
        return gson.fromJson(res, type)
    }
}
