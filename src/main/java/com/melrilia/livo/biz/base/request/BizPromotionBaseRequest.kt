/*
 * Base for promotion-host requests: keeps the parent's URL builder and sets its authority, picking
 * the alt host when BizUtils.isFeatureDisabled() is true; subclasses set the path.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizPromotionBaseRequest : BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder.authority(if (BizUtils.isFeatureDisabled()) "promotion.alt-host.example" else "promotion.app-host.example")
        return builder
    }
}
