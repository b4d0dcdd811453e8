/*
 * Placeholder list row with no data that reports the empty item type.
 */
package com.melrilia.livo.phrases.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class PhrasesEmpty : MultiItemEntity {
    override val itemType: Int
        get() = ITEM_TYPE_EMPTY
}
