/*
 * Tracks whether bars are shown and pushes changes to a host implementing
 * BarVisibleChangedListener, looked up in the parent fragment first and then the activity. The
 * constructor applies the initial value at once, so the host hears it on creation.
 */
package com.galbedex

import androidx.fragment.app.Fragment

class BarManager(fragment: Fragment, barVisible: Boolean = false) {
    private var listener: BarVisibleChangedListener? = null

    var barVisible: Boolean = barVisible
        private set

    init {
        val parent = fragment.parentFragment
        if (parent is BarVisibleChangedListener) {
            listener = parent
        } else {
            val activity = fragment.activity
            if (activity is BarVisibleChangedListener) {
                listener = activity
            }
        }
        setBarVisible(this.barVisible)
    }

    /**
     * Without a listener the stored flag stays unchanged, so toggleBar keeps flipping from the
     * same value.
     */
    fun setBarVisible(barVisible: Boolean) {
        listener?.let {
            it.onBarVisible(barVisible)
            this.barVisible = barVisible
        }
    }

    fun toggleBar() {
        setBarVisible(!barVisible)
    }

    fun notifyBarVisibleChanged(visible: Boolean) {
        listener?.onBarVisibilityChange(visible)
    }
}
