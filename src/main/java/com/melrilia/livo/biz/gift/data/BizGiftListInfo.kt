/*
 * Parses a gift list JSON response into categories, per-category gift lists, loop resource strings
 * and batch quantity options. parse is the entry point and clears these collections first. It
 * reads categories before gifts, because parseGifts resolves each category's gift keys against the
 * top-level gift object. It also sets displayStyle before parseGifts, so that every gift receives
 * it. isEmpty judges only the category-to-gifts map.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.lib.utils.JSONUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 描述：礼物列表实体对象
 *
 */
@SuppressLint("ParcelCreator")
class BizGiftListInfo : BizDataInfo() {
    // 礼物总数
    var totalnum = 0L
    var version: String? = ""
    var category = arrayListOf<BizGiftCategoryInfo>()
    val emoticonLoopResList: MutableList<String> = mutableListOf()
    /**
     * Keys are new GiftCategoryInfo objects built in parseGifts, holding only id, name and
     * tabType.
     */
    val giftCategoryList: MutableMap<GiftCategoryInfo, MutableList<BizGiftInfo>> = mutableMapOf()
    val batchOptions = mutableListOf<Int>()
    // 礼物列表
    val giftList: ArrayList<BizGiftInfo> = arrayListOf()
    var displayStyle: Int = 0

    private fun parseBatchOptions(jsonObject: JSONObject) {
        val config = jsonObject.optJSONObject("config")
        // A missing config object or batchOptions array leaves the list as parse cleared it.
        val options = config?.optJSONArray("batchOptions") ?: return
        // The fold just collects optInt for each index in order; a non-numeric entry becomes 0.
        batchOptions.addAll((0 until options.length()).foldIndexed(mutableListOf<Int>()) { _, acc, index ->
            acc.apply {
                add(options.optInt(index))
            }
        })
    }

    private fun parseCategory(categoryJsonArray: JSONArray?) {
        val jsonArray = categoryJsonArray ?: return

        val len = jsonArray.length()
        if (len <= 0) {
            return
        }

        for (i in 0 until len) {
            jsonArray.get(i)?.let {
                // Elements for which JSONUtils.fromJson returns null are not added.
                JSONUtils.fromJson(BizGiftCategoryInfo::class.java, it.toString())
            }?.apply {
                category.add(this)
            }
        }
    }

    private fun parseEmoticonLoopRes(emoticonLoopRes: JSONArray?) {
        val jsonArray = emoticonLoopRes ?: return

        val len = jsonArray.length()
        if (len <= 0) {
            return
        }

        for (i in 0 until len) {
            jsonArray.get(i)?.let {
                // Each element is stored via toString, so non-string entries are kept as text.
                emoticonLoopResList.add(it.toString())
            }
        }
    }

    private fun parseGifts(json: JSONObject?, categoryList: ArrayList<BizGiftCategoryInfo>?) {
        // Without categories there are no keys to resolve, so giftCategoryList stays empty.
        if (json == null || categoryList.isNullOrEmpty()) {
            return
        }
        val giftsJson = json.optJSONObject("gift") ?: return
        categoryList.forEach { category ->
            category?.let {
                if (it.gift.isNullOrEmpty()) {
                    // A category with no gift keys gets no map entry at all, not an empty list.
                    return@forEach
                }
                val gifts = mutableListOf<BizGiftInfo>()
                it.gift!!.forEach { giftKey ->
                    val giftJson = giftsJson.optJSONObject(giftKey)?.toString()
                    // Keys absent from the gift object give a null string; if fromJson returns
                    // null, only that key is skipped.
                    val gift = JSONUtils.fromJson(BizGiftInfo::class.java, giftJson) ?: return@forEach
                    //匹配礼物标签类型,
                    gift.giftTabConfig?.get(category.category_id)?.let { giftTagConfig ->
                        gift.currentGiftTag = giftTagConfig
                    }
                    // Overwrites any per-gift displayStyle with the list-level value, which
                    // checkIsExperiment then reads.
                    gift.displayStyle = displayStyle
                    gifts.add(gift)
                }

                val categoryData = GiftCategoryInfo().apply {
                    this.category_id = it.category_id
                    this.name = it.name
                    this.tabType = it.tabType
                }
                // A category whose keys all failed still gets an empty list, so isEmpty returns
                // false.
                giftCategoryList[categoryData] = gifts
            }
        }
    }

    fun destroy() {
        // giftList and displayStyle are left as they are.
        totalnum = 0
        version = null
        category.clear()
        emoticonLoopResList.clear()
        giftCategoryList.clear()
        batchOptions.clear()
    }

    fun isEmpty(): Boolean {
        return giftCategoryList.isEmpty()
    }

    fun parse(json: JSONObject?) {
        if (json == null) {
            return
        }
        // optString falls back to an empty string, so version is never null after parse.
        totalnum = json.optLong("totalnum")
        version = json.optString("version")

        // Clearing first makes a repeated parse replace rather than append; giftList is not
        // cleared.
        emoticonLoopResList.clear()
        category.clear()
        giftCategoryList.clear()
        batchOptions.clear()

        parseCategory(json.optJSONArray("category"))
        parseEmoticonLoopRes(json.optJSONArray("emoji_loop_resource"))
        displayStyle = json.optInt("displayStyle", 0)
        parseGifts(json, category)
        parseBatchOptions(json)
    }
}
