/*
 * Host hook for bar display; the change callback defaults to nothing.
 */
package com.galbedex

interface BarVisibleChangedListener {
    fun onBarVisible(visible: Boolean)
    fun onBarVisibilityChange(visible: Boolean) {}
}
