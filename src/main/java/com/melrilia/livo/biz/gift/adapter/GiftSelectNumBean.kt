/*
 * One row of the gift quantity list: amount shown and whether it is selected.
 */
package com.melrilia.livo.biz.gift.adapter

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GiftSelectNumBean : BizDataInfo() {
    var num = 1
    var isSelect = false
}
