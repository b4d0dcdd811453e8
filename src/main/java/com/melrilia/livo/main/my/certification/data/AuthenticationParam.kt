/*
 * A BizDataInfo subclass that adds a single required authData string.
 */
package com.melrilia.livo.main.my.certification.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuthenticationParam(
        val authData: String,
) : BizDataInfo()
