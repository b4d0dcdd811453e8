package com.melrilia.module_video

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The touch layer over a video page: a tap plays or pauses the video.
 */
class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    interface OnPlayPauseListener {
        fun onPlayPause()
    }

    private var onPlayPauseListener: OnPlayPauseListener? = null

    init {
        setOnClickListener { onPlayPauseListener?.onPlayPause() }
    }

    fun setOnPlayPauseListener(listener: OnPlayPauseListener?) {
        onPlayPauseListener = listener
    }
}
