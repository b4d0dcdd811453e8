/*
 * A DynamicDetailsUIState of itemType 5 that carries the visibility text.
 */
package com.melrilia.livo.dynamic.bean

/**
 * 动态评论可见性提示文本
 *
 */
class DynamicCommentVisibleText(val visibleText: String) : DynamicDetailsUIState() {
    override val itemType: Int get() = 5
}
