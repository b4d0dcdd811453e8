/*
 * Reads a fragment's status-bar height from the platform dimen resource, and shows a toast for any
 * non-null value.
 */
package com.galbedex.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

val Fragment.statusBarHeight: Int
    get() {
        // A missing resource id of 0 gives a height of 0.
        return resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.let { resources.getDimensionPixelSize(it) }
            ?: 0
    }

fun Context.showToast(content: Any?, duration: Int = Toast.LENGTH_SHORT) {
    content ?: return
    Toast.makeText(this, content.toString(), duration).show()
}
