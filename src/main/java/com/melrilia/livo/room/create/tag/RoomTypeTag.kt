/*
 * Tag subtype whose instances count as equal only to themselves, by reference identity.
 */
package com.melrilia.livo.room.create.tag

import com.melrilia.livo.biz.baseui.widget.tagging.bean.Tag

class RoomTypeTag(text: String?): Tag(text) {
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
