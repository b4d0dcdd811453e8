/*
 * Hides the given tail-flame view after one second.
 */
package com.melrilia.livo.room.view

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.delay

/**
 * 延迟隐藏尾巴特效
 */
suspend fun delayRightHideTailFlame(giftTailFlame: SVGAImageView) {
    try {
        // Cancelling the coroutine during this wait is caught, so the view keeps its visibility.
        delay(1000L)
        giftTailFlame.visibility = View.INVISIBLE
    } catch (exception: Exception) {}
}
