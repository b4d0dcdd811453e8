/*
 * Describes a downloadable gift effect resource by its version, file suffix, download URL and MD5
 * digest, each a nullable string that defaults to empty.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizGiftEffectInfo : BizDataInfo() {
    /**
     * 礼物版本号，对应房间mp4版本号
     */
    var ver: String? = ""

    /**
     * 礼物后缀
     */
    var ext: String? = ""

    /**
     * 礼物下载url
     */
    var url: String? = ""

    /**
     * 礼物资源md5码
     */
    var md5: String? = ""
}
