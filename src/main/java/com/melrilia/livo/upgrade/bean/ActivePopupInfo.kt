/*
 * Data holder for one activity popup. biz names the popup kind and defaults to NEW_USER_COINS.
 * popupData holds the content, and maxShowTimes defaults to 1.
 */
package com.melrilia.livo.upgrade.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class ActivePopupInfo : BizDataInfo() {

    companion object {
        const val NEW_USER_COINS = "newUserCoins"
        const val VIDEO_RECOMMEND_TAG = "videoRecommendTag"
    }

    var biz: String? = NEW_USER_COINS

    var popupData: PopupData? = null
    var maxShowTimes = 1
}
