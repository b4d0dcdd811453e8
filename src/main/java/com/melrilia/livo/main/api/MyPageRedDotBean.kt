/*
 * Holds the super-value gift coin count from the my-page red-dot response.
 */
package com.melrilia.livo.main.api

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class MyPageRedDotBean : BizDataInfo() {
    var superValueGiftCoin: Int? = null

    /**
     * True only for a positive count, such as 3, and false for 0 or null. The !! is needed because
     * a mutable property cannot be smart-cast after the null check.
     */
    fun checkShowSuperValueGiftDot(): Boolean {
        return superValueGiftCoin != null && superValueGiftCoin!! > 0
    }
}
