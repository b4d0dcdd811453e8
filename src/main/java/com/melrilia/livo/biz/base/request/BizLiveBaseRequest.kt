/*
 * Base for live-host requests: takes the parent's URL builder and changes only its authority,
 * picking the alt host when BizUtils.isFeatureDisabled() is true.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizLiveBaseRequest : BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder.authority(if (BizUtils.isFeatureDisabled()) "live.alt-host.example" else "live.app-host.example")
        return builder
    }
}
