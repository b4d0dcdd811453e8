/*
 * Holds the response from updating the avatar. Unlike AuditCheckResult, its status here is a
 * String.
 */
package com.melrilia.livo.main.my.certification.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuthResultBean : BizDataInfo() {

    var status: String? = null
    var failDesc: String? = null
    var authData: String? = null
    var reason: String? = null
}
