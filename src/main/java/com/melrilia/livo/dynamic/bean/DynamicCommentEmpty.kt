/*
 * A DynamicDetailsUIState of itemType 4 with no data of its own.
 */
package com.melrilia.livo.dynamic.bean

/**
 * 动态评论空态（无评论数据）
 *
 */
class DynamicCommentEmpty : DynamicDetailsUIState() {
    override val itemType: Int get() = 4
}
