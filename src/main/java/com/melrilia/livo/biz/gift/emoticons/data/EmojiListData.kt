/*
 * Groups emoticon items under their categories for display and stamps each item with ownership
 * data first. Callers fill category and list, then call transformEmojiMap to rebuild emojiMap.
 */
package com.melrilia.livo.biz.gift.emoticons.data

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class EmojiListData : BizDataInfo() {
    var category: List<EmojiCategory>? = null
    var list: List<EmoticonItem>? = null
    @Expose
    var emojiMap: MutableMap<EmojiCategory, List<EmoticonItem>> = mutableMapOf()

    /**
     * Rebuilds [emojiMap]: every item gets its owned status and quantity flag from [ownData],
     * then items are grouped under their category.
     */
    fun transformEmojiMap(ownData: EmoticonOwnData?) {
        // Clearing first drops stale groups. With a null category the map stays empty.
        emojiMap.clear()
        // Items land only under the category whose id equals their categoryId, so an item with
        // categoryId 3 shows only under category 3, and unmatched items are left out.
        category?.forEach { category ->
            emojiMap[category] = list?.map {
                it.apply {
                    // apply mutates the items in place, so emojiMap holds the same instances.
                    // ownStatus is the first record whose emoji_id matches, or null when nothing
                    // matches.
                    ownStatus = ownData?.list?.firstOrNull {
                        item -> item.emoji_id == this.id
                    }
                    isDisplayQuantity = ownData?.isDisplayQuantity ?: false
                }
            }?.filter { it.categoryId == category.id } ?: emptyList()
        }
    }

    @SuppressLint("ParcelCreator")
    class EmojiCategory : BizDataInfo() {
        var id = 0
        @Expose
         var isSelect = false
        var icon = ""
    }
}
