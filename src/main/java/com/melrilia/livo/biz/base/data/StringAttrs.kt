/*
 * Describes one marker's replacement: type picks text or icon, then color, content or url supply
 * its values.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class StringAttrs: BizDataInfo() {
    var type: String? = null
    var color: String? = null
    var content: String? = null
    var url: String? = null
}
