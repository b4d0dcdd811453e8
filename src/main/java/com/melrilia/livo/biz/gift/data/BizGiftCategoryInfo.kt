/*
 * Describes one gift panel category parsed from JSON. Its gift list holds keys into the separate
 * gift object, which BizGiftListInfo resolves into BizGiftInfo entries. The loop resources are
 * read from the JSON key emoji_loop_resource.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizGiftCategoryInfo : BizDataInfo() {
    // 分类ID
    /** @suppress
     */
    var category_id: String? = ""

    // 分类名字
    /**@suppress
     */
    var name: String? = ""

    // 该分类下礼物在gift对象中的key列表
    /**@suppress
     */
    var gift: ArrayList<String>? = null

    // 礼物面板标签版本号
    /**@suppress
     */
    var version: String? = ""

    // 礼物面板标签类型
    /**@suppress
     */
    var tabType: Int? = null

    // 礼物面板标签loop图标
    /**@suppress
     */
    @SerializedName(value = "emoji_loop_resource")
    var emoticonLoopRes: ArrayList<String> = arrayListOf()
}
