package com.melrilia.livo.room.view.gradual

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layout that holds the room's chat list; callers listen to its scrolling through the nested
 * callbacks.
 */
class GradualLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface GradualCallbackListener {
        fun onListViewScrolled(alpha: Float)
        fun onListViewStateChanged(isAtTop: Boolean, isAtBottom: Boolean)
    }

    interface GradualCallback {
        fun onScrollToEnd()
    }
}
