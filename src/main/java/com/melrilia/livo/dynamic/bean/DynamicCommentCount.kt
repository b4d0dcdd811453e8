/*
 * A DynamicDetailsUIState of itemType 2 that carries the comment count.
 */
package com.melrilia.livo.dynamic.bean

/**
 * 动态评论数量
 *
 */
class DynamicCommentCount : DynamicDetailsUIState() {
    var count: Int = 0

    override val itemType: Int get() = 2
}
