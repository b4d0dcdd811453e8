package com.galbedex

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the picker's pages: each inflates the layout it is given. The camera tile of the grid
 * reports onFinish to its controller, which opens the camera through shoot().
 */
open class MediaBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun onFinish() {
        shoot()
    }

    open fun shoot() {}
}
