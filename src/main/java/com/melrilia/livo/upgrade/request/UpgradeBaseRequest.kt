/*
 * Points the inherited URL builder at the live host, service-b when useAlternateHost() is true, so
 * subclasses need only set path and query.
 */
package com.melrilia.livo.upgrade.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

open class UpgradeBaseRequest : BizBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
                .authority(if (BizUtils.useAlternateHost()) "live.service-b.example" else "live.service-a.example")
    }
}
