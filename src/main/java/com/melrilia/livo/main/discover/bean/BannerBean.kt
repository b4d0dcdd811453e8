/*
 * Holds one banner entry from the banners endpoint: type, image, jump data, title and id, plus
 * user fields such as gender, frame, avatar and name.
 */
package com.melrilia.livo.main.discover.bean

import android.annotation.SuppressLint
import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * type：2-排行榜
 */
@SuppressLint("ParcelCreator")
class BannerBean : BizDataInfo() {
    val type: String? = null
    val image: String? = null
    val jumpData: String? = null
    val title: String? = null
    val id: String? = null

    val gender: String? = null
    val frame: String? = null
    val avatar: String? = null
    val name: String? = null

    /**
     * Only an exact "M" counts as male; null or any other value gives false.
     */
    fun isMale(): Boolean = TextUtils.equals("M", gender)

    fun checkIsRankings(): Boolean = type == "2"
}
