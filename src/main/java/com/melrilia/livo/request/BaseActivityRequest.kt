/*
 * Base for activity requests: every URL it builds gets one of two hosts, picked by
 * BizUtils.isFeatureDisabled() each time getUrlBuilder runs.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

open class BaseActivityRequest : BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder().apply {
            authority(if (BizUtils.isFeatureDisabled()) "activity.alpha.example" else "activity.beta.example")
        }
    }
}
