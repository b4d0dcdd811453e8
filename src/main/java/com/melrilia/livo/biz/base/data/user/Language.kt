/*
 * Has the same shape as BizLanguageInfo: a nullable string-to-string map with no CREATOR of its
 * own.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.HashMap

@SuppressLint("ParcelCreator")
class Language : BizDataInfo() {
    var languages: HashMap<String, String>? = null
}
