/*
 * Holds one gift tab banner entry: an image address and a navigation target.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizGiftBanner : BizDataInfo() {
    // 图片地址
    /** @suppress
     */
    var imgUrl: String? = null

    // 跳转路径
    /** @suppress
     */
    var goto: String? = null
}
