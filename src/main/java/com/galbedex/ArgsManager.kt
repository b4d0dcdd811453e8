/*
 * Forwards selection, origin, snapshot and confirm events from a fragment to whichever host
 * implements ArgsChangedListener, preferring the parent fragment over the activity.
 */
package com.galbedex

import androidx.fragment.app.Fragment

class ArgsManager(fragment: Fragment) {
    private var listener: ArgsChangedListener? = null

    /**
     * The listener is resolved once at construction; if neither parent nor activity implements the
     * interface, every notify call does nothing.
     */
    init {
        val parent = fragment.parentFragment
        if (parent is ArgsChangedListener) {
            listener = parent
        } else {
            val activity = fragment.activity
            if (activity is ArgsChangedListener) {
                listener = activity
            }
        }
    }

    fun notifyChangeSelected(position: Int, add: Boolean) {
        listener?.changeSelected(position, add)
    }

    fun notifyOriginChanged(origin: Boolean) {
        listener?.originChanged(origin)
    }

    fun notifyChangeSnapshot(isSelect: Boolean) {
        listener?.changeSnapshot(isSelect)
    }

    fun notifyConfirm(origin: Boolean, snapshot: Boolean = false) {
        listener?.confirm(origin, snapshot)
    }
}
