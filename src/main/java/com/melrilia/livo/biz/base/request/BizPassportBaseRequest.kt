/*
 * Base for passport-host requests: reuses the parent's URL builder and sets its authority, picking
 * the alt host when BizUtils.isFeatureDisabled() is true; subclasses add the path.
 */
package com.melrilia.livo.biz.base.request

import android.net.Uri
import com.melrilia.livo.biz.base.utils.BizUtils

open class BizPassportBaseRequest : BizBaseRequest() {
    override fun getUrlBuilder(): Uri.Builder? {
        val builder = super.getUrlBuilder()
        builder!!.authority(if (BizUtils.isFeatureDisabled()) "passport.alt-host.example" else "passport.other-host.example")
        return builder
    }
}
