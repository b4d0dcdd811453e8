/*
 * Base for play-host requests: keeps the parent's URL builder and changes only its authority,
 * picking the alt host when BizUtils.isFeatureDisabled() is true.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizPlayBaseRequest : BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder.authority(if (BizUtils.isFeatureDisabled()) "play.alt-host.example" else "play.app-host.example")
        return builder
    }
}
