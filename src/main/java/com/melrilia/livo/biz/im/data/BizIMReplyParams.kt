/*
 * Holds one nullable receiver uid as reply parameters.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizIMReplyParams :BizDataInfo(){
    var receiverUid: String? = null
}
