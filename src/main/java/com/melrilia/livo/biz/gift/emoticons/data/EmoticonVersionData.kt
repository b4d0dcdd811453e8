/*
 * Carries a version string, empty by default and allowed to be null.
 */
package com.melrilia.livo.biz.gift.emoticons.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class EmoticonVersionData : BizDataInfo() {
    var version: String? = ""
}
