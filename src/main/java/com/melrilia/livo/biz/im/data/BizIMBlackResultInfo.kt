/*
 * Carries one md5 string, which starts empty rather than null but may be set to null.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizIMBlackResultInfo: BizDataInfo()  {
    var md5 : String? = ""
}
