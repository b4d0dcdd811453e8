/*
 * Mutable model for the free-text input row; itemType 2 sends it to the adapter's input holder.
 */
package com.melrilia.livo.room.report.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class ReportInput(
    var inputText: String,
    var available: Boolean,
    var viewVisibility: Boolean,
    val titleText: String ?= null,
    val showSymbol: Boolean  = true
) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
