/*
 * List row that wraps one greeting batch and reports the content item type.
 */
package com.melrilia.livo.phrases.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class PhrasesContent(val content: AuditGreet) : MultiItemEntity {
    override val itemType: Int
        get() = ITEM_TYPE_CONTENT
}
