/*
 * Base for passport requests: it keeps the parent URL builder but sets its authority to one of two
 * passport hosts, chosen by BizUtils.isFeatureDisabled() on every call.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizImPassportBaseRequest:BizBaseRequest() {



    override fun getUrlBuilder(): Uri.Builder? {
        val builder: Uri.Builder = super.getUrlBuilder()
        builder.authority(if(BizUtils.isFeatureDisabled()) "passport.host-b.example" else "passport.host-a.example")
        return builder
    }


}
