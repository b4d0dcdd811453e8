/*
 * Callbacks a picker screen's host receives for selection, origin, snapshot and confirmation
 * changes.
 */
package com.galbedex

interface ArgsChangedListener {
    fun changeSelected(position: Int, add: Boolean)
    fun originChanged(origin: Boolean)
    fun changeSnapshot(isSelect: Boolean)
    fun confirm(origin: Boolean, snapshot: Boolean)
}
