/*
 * Holds the version string of the gift cache, empty by default.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

//礼物缓存的版本标识
@SuppressLint("ParcelCreator")
class BizGiftVersionData  : BizDataInfo(){
    var version: String? = "" //礼物缓存版本
}
