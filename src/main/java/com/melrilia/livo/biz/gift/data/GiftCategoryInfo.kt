/*
 * Describes one gift panel category, with identity based on category_id alone.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GiftCategoryInfo : BizDataInfo() {
    var category_id: String? = ""
    var name: String? = ""
    //分类类型
    var tabType: Int? = null
    var isSelect: Boolean = false //礼物面板 礼物模块toptab显示的是否选中

    @Expose
    var exposure: Boolean = false

    /**
     * Equal when category_ids match, so selection and exposure state don't affect equality; two
     * null ids are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCategoryInfo) return false
        return category_id == other.category_id
    }

    /**
     * Matches equals: a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return category_id?.hashCode() ?: 0
    }
}
