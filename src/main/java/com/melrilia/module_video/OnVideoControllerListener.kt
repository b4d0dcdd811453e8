package com.melrilia.module_video

/**
 * The actions of a video page's controller.
 */
interface OnVideoControllerListener {
    fun onReport()

    fun onShare()
}
