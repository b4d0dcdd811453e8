/*
 * Base class for the moment requests. It takes the URL builder from BizBaseRequest and replaces
 * its authority with one of two feed hosts, picked by BizUtils.isFeatureDisabled() on each call.
 * Subclasses only set the path.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

open class BaseDynamicRequest: BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder? {
        val urlBuilder=super.getUrlBuilder()
        urlBuilder?.authority(if (BizUtils.isFeatureDisabled()) "feed.first.example" else "feed.second.example")
        return urlBuilder
    }
}
