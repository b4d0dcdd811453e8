/*
 * Sets the host of every payment request URL, picking one of two billing hosts by whether BizUtils
 * reports the feature disabled.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizSecurityBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

/**
 * 支付基础HTTP请求
 */
open class BasePaymentRequest : BizSecurityBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder().apply {
        authority(if (BizUtils.isFeatureDisabled()) "billing-one.example" else "billing-two.example")
    }
}
