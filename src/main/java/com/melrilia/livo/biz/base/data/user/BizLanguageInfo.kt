/*
 * Carries a nullable map of string keys to string values and declares no CREATOR of its own.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.HashMap

@SuppressLint("ParcelCreator")
class BizLanguageInfo : BizDataInfo() {
    var languages: HashMap<String, String>? = null
}
