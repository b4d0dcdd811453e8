/*
 * Model for one selectable reason row; itemType 1 picks the reason holder, and type 2 marks
 * "other".
 */
package com.melrilia.livo.room.report.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class ReportReason(
    val reason: String,
    var isSelect: Boolean,
    val type: Int = 1, // 1: normal, 2: other
    var id: Int ?= null,
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
