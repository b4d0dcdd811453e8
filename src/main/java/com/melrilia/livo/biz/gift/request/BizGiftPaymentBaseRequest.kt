/*
 * Open base for payment requests that points the URL builder at one of two billing hosts,
 * depending on BizUtils.isFeatureDisabled(). The builder is returned under a nullable type, so
 * subclasses must null-check it.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizSecurityBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizGiftPaymentBaseRequest : BizSecurityBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder? {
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
