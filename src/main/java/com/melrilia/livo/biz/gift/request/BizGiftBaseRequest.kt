/*
 * Base for gift requests that sets the inherited URL builder's authority to one of two billing
 * hosts. The host is chosen on every call by whether BizUtils reports the feature as disabled.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizSecurityBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

abstract class BizGiftBaseRequest : BizSecurityBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder.authority(
            if (BizUtils.isFeatureDisabled()) {
                "billing.alt.example"
            } else {
                "billing.main.example"
            }
        )
        return builder
    }
}
